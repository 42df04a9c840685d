package tickets

/**
 * The ticket products of the shop's ticket cards, in the order the shop handles them by ordinal:
 * the first five start an order, the others open their own screen (Zurich card orders too).
 */
enum class TicketProductType {
    LOCAL_NETWORK_SHORT_DISTANCE,
    ZONE_110,
    ZONE_120,
    ALL_ZONES,
    ALL_ZONES_9H,
    EXTENSION_TICKET,
    CLASS_UPGRADE,
    ALBIS_TICKET,
    ZURICH_CARD,
    BOAT_CRUISE,
}
