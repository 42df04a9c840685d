package ch.mnc.zvv.oneapp.helpers

import ch.mnc.zvv.oneapp.api.hafas.DepartureElement
import ch.mnc.zvv.oneapp.models.Stop

/**
 * Asks the network map to show the line of a departure. stop is the stop the departure leaves
 * from, when the sender knows it.
 */
data class LineDetailsEvent(val departureElement: DepartureElement, val stop: Stop? = null)

/** The name under which the map's wait for its load builds the same event. */
typealias LineDetailsRequest = LineDetailsEvent
