/*
 * Clears layersChanged, waits for the map load job, then sets up the map.
 */
package ch.mnc.zvv.oneapp.business.map

class MapLoadWaiter(private val activity: MapActivity) {

    suspend fun await() {
        activity.viewModel4.layersChanged.value = null
        activity.loadMapJob.join()
        MapActivity.REQUEST_NONE
        activity.setupMap()
    }
}
