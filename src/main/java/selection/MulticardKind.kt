package selection

/**
 * The multi-ride cards that the multicard shop offers; the shop's handler maps each one to a
 * product type and a zone.
 */
enum class MulticardKind {
    ZVV_KURZSTRECKE,
    ZVV_9UHR,
    ZVV_LOKALNETZ,
    ZVV_KLEIN,
    ZVV_MITTEL,
    ZVV_GROSS,
}
