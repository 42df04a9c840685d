package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.models.Stop

/**
 * Adds the given stops to the selected stops live data.
 */
class StopSelectionUpdater(private val viewModel: MapViewModel2, private val stops: List<Stop>) {

    suspend fun run() {
        // !! throws if the live data holds no value yet.
        val ids = viewModel.selectedIdsLive.value!! + stops
        // LinkedHashSet drops duplicate stops and keeps existing entries first.
        viewModel.selectedIdsLive.value = LinkedHashSet(ids)
    }
}
