package ch.mnc.zvv.oneapp.business.departureboard

import ch.mnc.zvv.oneapp.extensions.currentCalendar

class RefreshTimeCoroutine(
    private val viewModel: DepartureBoardViewModel2
) {
    suspend fun run() {
        val cal = currentCalendar()
        // Reloads from the stored departure time and keeps the current departures.
        cal.timeInMillis = viewModel.departureTime.get()
        viewModel.loadDepartures(cal.time, appendToLastDeparture = true)
    }
}
