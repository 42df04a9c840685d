/*
 * Builds one journey leg from the first to the last stop, plus pseudo-intermediary legs for the
 * inner stops. It asks the journey service for the progress of those legs and feeds that flow to a
 * position collector.
 */
package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.api.hafas.JourneyDetailResponse
import ch.mnc.zvv.oneapp.models.TripResponse
import kotlinx.coroutines.flow.cancellable

/**
 * Builds the leg progress flow from stops and subscribes to it.
 */
class CountContinuation(
    private val viewModel: JourneyDetailViewModel,
    private val journeyDetailResponse: JourneyDetailResponse
) {
    suspend fun run() {
        val stopList = journeyDetailResponse.stops
        // With fewer than two stops no flow is built. For example, four stops A, B, C, D give the
        // leg A to D and inner legs starting at B and C.
        val flow = if (stopList.size < 2) null else viewModel.journeyService.value.getLegProgress(
            TripResponse.Leg(
                origin = stopList.first(),
                destination = stopList.last(),
                type = TripResponse.LegType.JNY
            ),
            stopList.drop(1).dropLast(1).mapIndexed { i, stop ->
                TripResponse.Leg(
                    origin = stop,
                    destination = stopList.getOrNull(i + 1),
                    type = TripResponse.LegType.__PSEUDO_INTERMEDIARY_STOP
                )
            }
        )

        // A null flow means nothing is collected, and cancellable() lets collection stop once the
        // launching job is cancelled.
        flow?.cancellable()?.collect(PositionCollector(viewModel, 1))
    }
}
