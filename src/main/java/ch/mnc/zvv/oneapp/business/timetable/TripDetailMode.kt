package ch.mnc.zvv.oneapp.business.timetable

/**
 * What the trip map shows: the whole trip, one leg with a journey detail, or any other leg.
 */
enum class TripDetailMode {
    TRIP,
    JOURNEY_DETAIL,
    WALK_LEG
}
