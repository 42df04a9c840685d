package ch.mnc.zvv.oneapp.business.shop

/** The day passes of the shop's day ticket card, in the order the day ticket order maps them. */
enum class DayPassType {
    SAVINGS_DAYCARD,
    DAY_PASS_HALF,
    CLASS_UPGRADE_DAY_PASS,
    CHILDREN_DAYPASS,
    BIKE_DAYPASS,
    DOG_DAYPASS,
}

/** The day pass under the name the day ticket order uses. */
typealias ShopProduct = DayPassType
