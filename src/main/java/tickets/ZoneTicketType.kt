package tickets

import selection.MulticardKind

/** The zone tickets of the shop's multi-ride card, each with the multi-ride card it orders. */
enum class ZoneTicketType(val multicardKind: MulticardKind) {
    LOCALNETWORK(MulticardKind.ZVV_LOKALNETZ),
    SHORTDISTANCE(MulticardKind.ZVV_KURZSTRECKE),
    ZONE110(MulticardKind.ZVV_KLEIN),
    ZONE120(MulticardKind.ZVV_MITTEL),
    ALL_ZONES(MulticardKind.ZVV_GROSS),
    ALL_ZONES_9H(MulticardKind.ZVV_9UHR),
}
