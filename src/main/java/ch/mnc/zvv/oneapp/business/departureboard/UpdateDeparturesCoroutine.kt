/*
 * Applies a loaded batch of departures to the view model: it ends the loading state, clears alerts
 * unless more is true, and then publishes the elements.
 */
package ch.mnc.zvv.oneapp.business.departureboard

import ch.mnc.zvv.oneapp.api.hafas.DepartureElement

class UpdateDeparturesCoroutine(
    private val viewModel: DepartureBoardViewModel2,
    private val more: Boolean,
    private val elements: List<DepartureElement>
) {
    suspend fun run() {
        viewModel.isDeparturesLoading.value = false
        // The flag is written before departures is set, so an observer that fires on the set
        // already reads the matching value.
        viewModel.shouldClearAlerts = !more
        viewModel.departures.set(elements)
    }
}
