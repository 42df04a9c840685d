/*
 * Saver offers with their numeric ids; only FLEX_TICKET and FLEX_DOG_TICKET set isFlex, and every
 * other entry keeps the default false.
 */
package ch.mnc.zvv.oneapp.models

enum class SaverOffer(val id: Int, val isFlex: Boolean = false) {
    DAYPASS(id = 80040),
    NOVA_TICKET(id = 84004),
    PASSEPARTOUT_TICKET(id = 84007),
    CLASS_CHANGE(id = 84013),
    NOVA_OSTWIND_ECO(id = 84014),
    NOVA_MOBILIS_ECO(id = 84015),
    NOVA_FRIMOBIL_ECO(id = 84016),
    FLEX_TICKET(id = 84022, isFlex = true),
    FLEX_DOG_TICKET(id = 40775, isFlex = true),
}
