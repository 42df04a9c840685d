package ch.mnc.zvv.oneapp.business.timetable

/**
 * Which tariff-zone labels the map shows at its zoom; zoomToDisplayLevel picks one.
 */
enum class ZoneDisplayLevel {
    Nothing,
    Centroids,
    FOUR_KM,
    TWO_KM,
    ONE_KM
}
