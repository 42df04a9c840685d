package ch.mnc.zvv.oneapp.business.map.realtime

import androidx.lifecycle.asFlow
import com.ralderel.sdk.core.internal.utils.s
import kotlinx.coroutines.flow.collectLatest

suspend fun RealtimeVehicleLayer.observeVisibility() {
    // collectLatest cancels an unfinished updateMarkers when a newer value arrives.
    s.R(useSmallMarkers.asFlow(), 350L)
        .collectLatest {
            // A null value throws here.
            updateMarkers(it!!)
        }
}
