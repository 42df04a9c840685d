package ch.mnc.zvv.oneapp.business.map

/**
 * What the network map shows: its default state, a stop's departures, one departure's line, an
 * address, a trip, an itinerary, or a car sharing or bike station.
 */
enum class MapItemType {
    DEFAULT,
    DEPARTURE,
    DEPARTURE_DETAIL,
    ADDRESSPOINT,
    TRIP_SELECTED,
    ITINERARY,
    MOBILITY_STATION,
    BIKES_STATIONS,
}

typealias MapMode = MapItemType

typealias MapState = MapItemType
