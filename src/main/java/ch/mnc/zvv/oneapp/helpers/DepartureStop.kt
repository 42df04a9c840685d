/*
 * Pairs a departure element with its stop as two read-only properties.
 */
package ch.mnc.zvv.oneapp.helpers

import ch.mnc.zvv.oneapp.api.hafas.DepartureElement
import ch.mnc.zvv.oneapp.models.Stop

class DepartureStop(val departureElement: DepartureElement, val stop: Stop)
