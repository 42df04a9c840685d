/*
 * Looks up a cruise's from, to and via stops by their didok numbers in the secondary repository.
 * It then passes them to the callback, or shows a no-result snackbar.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.BoatCruise
import app.ui.support.UiHelpers
import ch.mnc.zvv.oneapp.helpers.showSnackbar

class StopsLookupContinuation(
    private val owner: TicketValidityViewModel,
    private val from: BoatCruise.Stop,
    private val callback: (StopsResult) -> Unit
) {
    suspend operator fun invoke() {
        // Ids that are null are dropped before the query.
        val ids = listOf(from.didokFrom, from.didokTo, from.didokVia, from.didokVia2).filterNotNull()
        val stops = owner.secondaryRepository.getStopsByDidoks(ids)
        try {
            // Each stop's hafasId is set to its didok as text before the stop is passed on.
            stops.forEach { stop -> stop.hafasId = stop.didok.toString() }
            // first throws when the from or to stop is missing. The catch turns that into the
            // snackbar, and the callback is not called.
            val fromStop = stops.first { it.didok == this.from.didokFrom }
            val toStop = stops.first { it.didok == this.from.didokTo }
            // The via stops are optional and are null when not found.
            val viaStop = stops.firstOrNull { it.didok == this.from.didokVia }
            val via2Stop = stops.firstOrNull { it.didok == this.from.didokVia2 }
            this.callback(StopsResult(fromStop, toStop, viaStop, via2Stop))
        } catch (e: Exception) {
            val noResultMessage = UiHelpers.applicationContext().getString(R.string.search_stop_no_result)
            showSnackbar(noResultMessage)
        }
    }
}
