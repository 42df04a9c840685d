package tickets

import selection.TravelcardKind

/** The region tickets of the shop's travelcard cards, each with the travelcard it orders. */
enum class RegionTicketType(val travelcardKind: TravelcardKind) {
    ZONE110(TravelcardKind.ZVV_WEEKLY),
    ZONE120(TravelcardKind.ZVV_MONTHLY),
    ALL_ZONES(TravelcardKind.ZVV_YEARLY),
    ALL_ZONES_9H(TravelcardKind.ZVV_9UHR_WEEKLY),
    CITY_ZURICH(TravelcardKind.ZVV_9UHR_MONTHLY),
    CITY_WINTERTHUR(TravelcardKind.ZVV_9UHR_YEARLY),
}
