/*
 * Loads the next departures from the view model's stored departureTime and appends them to the
 * current list instead of replacing it. launchRefresh starts this on mainContext() in
 * viewModelScope, so the load is cancelled when the view model is cleared.
 */
package ch.mnc.zvv.oneapp.business.departureboard

import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.mainContext
import kotlinx.coroutines.launch

class RefreshTimeCoroutine(
    private val viewModel: DepartureBoardViewModel2
) {
    suspend fun run() {
        val cal = currentCalendar()
        // departureTime is read as epoch milliseconds; setting it on a calendar from
        // currentCalendar produces the Date that loadDepartures takes.
        cal.timeInMillis = viewModel.departureTime.get()
        viewModel.loadDepartures(cal.time, appendToLastDeparture = true)
    }
}

/** Starts [RefreshTimeCoroutine] on the main thread in the view model's scope. */
fun DepartureBoardViewModel2.launchRefresh() = viewModelScope.launch(mainContext()) { RefreshTimeCoroutine(this@launchRefresh).run() }
