/*
 * Copies a journey detail response into the view model's state: flags, notes, title, detail values
 * and a rebuilt list of per-stop view models. It then cancels any previous load job and launches a
 * new CountContinuation for this response.
 */
package ch.mnc.zvv.oneapp.business.map

import android.app.Application
import ch.mnc.zvv.oneapp.api.hafas.JourneyDetailResponse
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * Updates state with the journey details and launches the leg count continuation.
 */
class JourneyStepContinuation(
    private val viewModel: JourneyDetailViewModel,
    private val journeyDetailResponse: JourneyDetailResponse,
    private val app: Application
) {

    suspend fun run() {
        // Refreshing is true only when the message list has entries, and a null message list
        // counts as empty.
        viewModel.isRefreshing.set(!journeyDetailResponse.messageList?.messages.isNullOrEmpty())
        viewModel.isExpanded.set(journeyDetailResponse.realTimeNotes.isNotEmpty())
        viewModel.selectedItems.value = journeyDetailResponse.attributesNotes

        // The departure's note wins; the journey's note is the fallback
        val noteMessage: String? = viewModel.departure?.noteMessage ?: journeyDetailResponse.noteMessage
        viewModel.titleText.value = noteMessage
        viewModel.originStopData.value = journeyDetailResponse
        viewModel.journeyDetail.value = journeyDetailResponse

        // Each stop gets its own StopDetailViewModel, and only the stop at the last index is
        // marked as the arrival.
        viewModel.vehiclePositions.replaceAll(
            journeyDetailResponse.stops.mapIndexed { i, stop ->
                StopDetailViewModel(
                    app = app,
                    isArrival = i == journeyDetailResponse.stops.lastIndex,
                    isDeparture = when {
                        // With no stops in the view model, a stop is the departure when its extId
                        // matches the departure's stopExtId. Otherwise any name match counts, so
                        // several rows can be flagged.
                        viewModel.stops.isEmpty() ->
                            stop.extId == viewModel.departure?.stopExtId

                        else -> viewModel.stops.any { st -> st?.name == stop.name }
                    },
                    stop = stop,
                    journeyDetail = journeyDetailResponse
                )
            }
        )

        if (journeyDetailResponse.tripIsOver) {
            viewModel.updateVehicleStates()
        }

        // Cancelling first stops an older leg progress collection from running alongside the new
        // one.
        viewModel.loadJob?.cancel()
        viewModel.loadJob = viewModel.viewModelScope.launch {
            CountContinuation(viewModel, journeyDetailResponse).run()
        }
    }
}
