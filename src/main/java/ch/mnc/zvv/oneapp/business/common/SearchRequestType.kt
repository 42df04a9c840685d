package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.models.Stop

/**
 * What a stop search is for. Screens group the requests by ordinal (title, hint, helper text and
 * search backend in SearchStopActivity and SearchStopViewModelProvider, stops only or addresses
 * too in LocationSearchFetcher), so the order is fixed: the timetable's from and to (3, 4) search
 * stops and addresses, its via (5) stops only; the ticket shop's (12-14) and the Z-Pass requests
 * (15, 0, 1) the local stops; the local network's origin (9) stops only; the map's from and to
 * (6, 7) and its place search (8) stops and addresses; the departure board's stop (16) and
 * direction (18) stops only. TIMETABLE_TO and MAP_TIMETABLE_TO ask for the origin of a trip to the
 * map's stop, TIMETABLE_FROM for the destination from it (see applySelectedStop).
 */
enum class SearchRequestType {
    TICKETSHOP_ZPASS_DESTINATION_REQUEST,
    TICKETSHOP_ZPASS_VIA1_REQUEST,
    TIMETABLE_TO,
    TIMETABLE_ORIGIN_REQUEST,
    TIMETABLE_DESTINATION_REQUEST,
    TIMETABLE_VIA_REQUEST,
    MAP_ORIGIN_REQUEST,
    MAP_DESTINATION_REQUEST,
    MAP_LOCATION_REQUEST,
    ZVV_ORIGIN_REQUEST,
    TIMETABLE_FROM,
    MAP_TIMETABLE_TO,
    TICKETSHOP_ORIGIN_REQUEST,
    TICKETSHOP_DESTINATION_REQUEST,
    TICKETSHOP_VIA1_REQUEST,
    TICKETSHOP_ZPASS_ORIGIN_REQUEST,
    STOP_DEPARTURE_REQUEST,
    MAP_DEPARTURE_REQUEST,
    DIRECTION_DEPARTURE_REQUEST,
    QUICK_SELECT_DESTINATION,
    HOME_REQUEST,
    DESTINATION_REQUEST;

    /** Z-Pass requests search the ZVV and Z-Pass stops; the others the ZVV stops only. */
    private val withZpass get() = this == TICKETSHOP_ZPASS_VIA1_REQUEST || this == TICKETSHOP_ZPASS_ORIGIN_REQUEST ||
        this == TICKETSHOP_ZPASS_DESTINATION_REQUEST

    /** Whether a stop may be offered for this request. */
    fun accepts(stop: Stop): Boolean = stop.isZvv || (withZpass && stop.isZpass)

    /** Vias are never taken from the current location. */
    fun allowsLocation(): Boolean = this != TICKETSHOP_VIA1_REQUEST && this != TICKETSHOP_ZPASS_VIA1_REQUEST

    /** The locally stored stops that this request searches. */
    @Suppress("UNCHECKED_CAST")
    fun loadStops(): List<Stop> = (if (withZpass) AppGlobals.favorites else AppGlobals.stops) as List<Stop>
}
