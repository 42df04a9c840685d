package ch.mnc.zvv.oneapp.business.map.realtime

import ch.mnc.zvv.oneapp.models.TripResponse.Leg
import ch.ubique.viadi.sdk.realtime.utils.rateLimit

suspend fun RealtimeViewModel.LegTrackingJob(leg: Leg) {
    // A null progress means nothing is collected and no marker is added.
    service.value.getLegProgress(leg, emptyList())?.let {
        it.rateLimit(500L)
            .collect(LegPositionSnapper(this, leg))
    }
}
