package ch.mnc.zvv.oneapp.business.map.realtime

import ch.mnc.zvv.oneapp.models.TripResponse.Leg
import com.ralderel.sdk.core.internal.utils.s

suspend fun RealtimeViewModel.LegTrackingJob(leg: Leg) {
    // A null progress means nothing is collected and no marker is added.
    service.value.getLegProgress(leg, emptyList())?.let {
        s.R(it, 500L)
            .collect(LegPositionSnapper(this, leg))
    }
}
