package ch.mnc.zvv.oneapp.business.shop

/** The day passes of the shop's cards. */
enum class DayPassType {
    SAVINGS_DAYCARD,
    DAY_PASS_HALF,
    CLASS_UPGRADE_DAY_PASS,
    CHILDREN_DAYPASS,
    BIKE_DAYPASS,
    DOG_DAYPASS,
}
