/*
 * Waits for the map to finish loading, then turns a search result into an origin and destination
 * and hands both to the timetable view model. A null result or a stop without a hafasId does
 * nothing. After the stops are set, a progress-showing coroutine that observes stop changes is
 * launched and tracked.
 */
package ch.mnc.zvv.oneapp.business.map

import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.common.SearchRequestType
import ch.mnc.zvv.oneapp.business.timetable.TimetableViewModel
import ch.mnc.zvv.oneapp.extensions.launchWithProgress
import ch.mnc.zvv.oneapp.models.Stop

internal suspend fun MapActivity.applySelectedStop(result: Pair<SearchRequestType, Stop>?) {
    // Suspends until map loading has completed, so stops are never applied to a half-loaded map.
    loadMapJob.join()

    result?.let { (requestType, selectedStop) ->
        if (selectedStop.hafasId == null) return

        // TIMETABLE_TO and MAP_TIMETABLE_TO make the selected stop the origin; TIMETABLE_FROM
        // makes it the destination. Any other type keeps the previous origin and destination, and
        // they are still handed over.
        when (requestType) {
            SearchRequestType.TIMETABLE_TO -> {
                originStop = selectedStop
                destinationStop = viewModel.selectedStopMerged.value as Stop?
            }
            SearchRequestType.TIMETABLE_FROM -> {
                originStop = viewModel.selectedStopMerged.value as Stop?
                destinationStop = selectedStop
            }
            SearchRequestType.MAP_TIMETABLE_TO -> {
                originStop = selectedStop
                destinationStop = viewModel.selectedStopMerged.value as Stop?
            }
            else -> {
            }
        }

        // Hand the chosen stops to the timetable
        val hafasVM = hafasRepositoryHolder.value as TimetableViewModel
        hafasVM.fromStop.set(originStop)
        hafasVM.toStop.set(destinationStop)

        // Setup observation and map update
        trackJob(
            lifecycleScope.launchWithProgress(
                binding?.loadingBar,
                { observeStopChanges() },
                MapEventHandler(this, 10)
            ),
            null
        )
    }
}
