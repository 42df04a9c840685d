package tickets

/** The zone tickets of the shop's cards. */
enum class ZoneTicketType {
    LOCALNETWORK,
    SHORTDISTANCE,
    ZONE110,
    ZONE120,
    ALL_ZONES,
    ALL_ZONES_9H,
}
