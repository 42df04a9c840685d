/*
 * Feeds useSmallMarkers changes, debounced by 350 ms, into updateMarkers, and a newer value
 * cancels a running update.
 */
package ch.mnc.zvv.oneapp.business.map.realtime

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.collectLatest

suspend fun RealtimeVehicleLayer.observeVisibility() {
    useSmallMarkers.asFlow().debounce(350L)
        .collectLatest {
            updateMarkers(it!!)
        }
}
