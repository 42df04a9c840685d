package tickets

/** The region tickets of the shop's cards. */
enum class RegionTicketType {
    ZONE110,
    ZONE120,
    ALL_ZONES,
    ALL_ZONES_9H,
    CITY_ZURICH,
    CITY_WINTERTHUR,
}
