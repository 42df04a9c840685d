/*
 * Enumerates the product kinds, each with a string identifier, plus two flags derived from the
 * constant itself.
 */
package ch.mnc.zvv.oneapp.models

/**
 * The identifier is stored separately rather than taken from the constant name, so lookups by
 * string must compare against identifier.
 */
enum class ProductType(val identifier: String) {
    ZVV_TICKET("zvv_ticket"),
    MULTICARD_ZVV("multicard_zvv"),
    ZVV_9UHR_TICKET("zvv_9uhr_ticket"),
    MULTICARD_ZVV_9UHR("multicard_zvv_9uhr"),
    ZVV_ANY_LOCAL("zvv_any_local"),
    MULTICARD_ZVV_KURZSTRECKE("multicard_zvv_kurzstrecke"),
    MULTICARD_ZVV_LOKALNETZ("multicard_zvv_lokalnetz"),
    ZVV_EXTENSION_TICKET("zvv_extension_ticket"),
    ZVV_ZUERICH_CARD("zvv_zuerich_card"),
    RELATION_TICKET_AND_SURCHARGE("relation_ticket_and_surcharge"),
    MULTICARD_ZVV_ZPASS_AND_SURCHARGE("multicard_zvv_zpass_and_surcharge"),
    ZVV_ALBIS_DAYCARD("zvv_albis_daycard"),
    ZVV_RELATION_ABO("zvv_relation_abo"),
    ZVV_NORMAL_ABO("zvv_normal_abo"),
    ZVV_9UHR_ABO("zvv_9uhr_abo"),
    /**
     * The identifier differs from the constant name: TIMETABLE_TICKETS carries
     * "zvv_auto_extension_ticket".
     */
    TIMETABLE_TICKETS("zvv_auto_extension_ticket"),
    DAYPASS_FOR_HALFFARE("daypass_for_halffare"),
    CLASS_UPDAGRADE_DAYPASS("class_change_pass"),
    SURCHARGE_DAYPASS("surcharge_daypass"),
    CHILD_DAYPASS("child_daypass"),
    VELO_DAYPASS_REDUCED("velo_daypass_reduced"),
    DOG_DAYPASS("dog_daypass"),
    ZVV_ZPASS_TICKET_AND_SURCHARGE("zvv_zpass_ticket_and_surcharge"),
    SAVER_DAYPASS("saver_daypass");

    /**
     * A new set of seven constants is built on each read, and the flag is true only for those. For
     * example, CHILD_DAYPASS gives true, while SURCHARGE_DAYPASS and ZVV_TICKET give false.
     */
    val hasExtendedBookingPeriod: Boolean
        get() = setOf(
            ZVV_ZUERICH_CARD,
            SAVER_DAYPASS,
            DAYPASS_FOR_HALFFARE,
            CLASS_UPDAGRADE_DAYPASS,
            CHILD_DAYPASS,
            VELO_DAYPASS_REDUCED,
            DOG_DAYPASS
        ).contains(this)

    /**
     * True for CLASS_UPDAGRADE_DAYPASS alone; every other constant gives false.
     */
    val requireTravellersOnRequest: Boolean
        get() = this == CLASS_UPDAGRADE_DAYPASS

}
