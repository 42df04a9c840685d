package ch.mnc.zvv.oneapp.business.map.realtime

import androidx.lifecycle.o1_2
import com.ralderel.sdk.core.internal.utils.s
import kotlinx.coroutines.flow.collectLatest

suspend fun RealtimeVehicleLayer.observeVisibility() {
    // collectLatest cancels an unfinished updateMarkers when a newer value arrives.
    s.R(o1_2.a(updates), 350L)
        .collectLatest {
            // A null value throws here.
            updateMarkers(it!!)
        }
}
