package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.models.Stop

/**
 * What a stop search is for. Screens group the requests by ordinal (title, hint, helper text and
 * search backend in SearchStopActivity and SearchStopViewModelProvider), so the order is fixed.
 */
enum class SearchRequestType {
    DESTINATION_REQUEST,
    TICKETSHOP_VIA1_REQUEST,
    TIMETABLE_ORIGIN_REQUEST,
    MAP_ORIGIN_REQUEST,
    TIMETABLE_DESTINATION_REQUEST,
    TIMETABLE_VIA_REQUEST,
    TIMETABLE_FROM,
    TIMETABLE_TO,
    MAP_LOCATION_REQUEST,
    ZVV_ORIGIN_REQUEST,
    MAP_DESTINATION_REQUEST,
    HOME_REQUEST,
    TICKETSHOP_ORIGIN_REQUEST,
    TICKETSHOP_DESTINATION_REQUEST,
    TICKETSHOP_ZPASS_VIA1_REQUEST,
    TICKETSHOP_ZPASS_ORIGIN_REQUEST,
    STOP_DEPARTURE_REQUEST,
    DIRECTION_DEPARTURE_REQUEST,
    MAP_TIMETABLE_TO,
    QUICK_SELECT_DESTINATION,
    MAP_DEPARTURE_REQUEST,
    TICKETSHOP_ZPASS_DESTINATION_REQUEST;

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
