/*
 * Waits for the activity's loadMapJob to finish, then opens line details for the departure at the
 * stop that mapViewModel currently holds.
 */
package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.api.hafas.DepartureElement
import ch.mnc.zvv.oneapp.helpers.DepartureStop
import ch.mnc.zvv.oneapp.models.Stop

class AwaitMapJobDisplayLineDetails(
    private val activity: MapActivity,
    private val element: DepartureElement
) {
    suspend fun run() {
        val loadMapJob = activity.loadMapJob
            ?: throw UninitializedPropertyAccessException("lateinit property loadMapJob has not been initialized")
        loadMapJob.join()
        // stopLive must have a value by now; an empty one throws NullPointerException.
        val currentStop = activity.mapViewModel.stopLive.value!!.stop
        val request = DepartureStop(element, currentStop)
        activity.displayLineDetails(request)
    }
}
