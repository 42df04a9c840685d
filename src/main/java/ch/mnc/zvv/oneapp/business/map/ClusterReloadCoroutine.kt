/*
 * Waits for the map load job to finish, wipes everything drawn on the map, sets up a fresh, empty
 * cluster manager, then launches TripBoundsLoader on the main context to redraw the trip.
 */
package ch.mnc.zvv.oneapp.business.map

import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.extensions.getMainContext
import ch.mnc.zvv.oneapp.models.TripResponse
import kotlinx.coroutines.launch

internal class ClusterReloadCoroutine(
    private val activity: MapActivity,
    private val trip: TripResponse.Trip
) {
    suspend fun reload() {
        // Clearing before the map has loaded would leave later drawing on a stale map.
        activity.loadMapJob.join()
        activity.getGoogleMap().clear()
        activity.setupClusterManager(activity.getGoogleMap())

        activity.clusterManager.clearItems()
        activity.clusterManager.cluster()

        activity.lifecycleScope.launch(getMainContext()) {
            TripBoundsLoader(activity, trip).load()
        }
    }
}
