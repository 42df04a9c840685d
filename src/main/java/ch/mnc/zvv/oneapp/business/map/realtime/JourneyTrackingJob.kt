/*
 * Follows a journey on the map. It asks the service to observe a journey leg from the first to the
 * last stop, debounces the positions by 500 ms and hands each one to a JourneyIconCollector. It
 * suspends until that flow ends or the calling coroutine is cancelled.
 */
package ch.mnc.zvv.oneapp.business.map.realtime

import kotlinx.coroutines.flow.debounce
import ch.mnc.zvv.oneapp.api.hafas.JourneyDetailResponse
import ch.mnc.zvv.oneapp.models.TripResponse.Leg
import ch.mnc.zvv.oneapp.models.TripResponse.LegType
import com.google.android.gms.maps.model.LatLng
import com.ralderel.sdk.core.internal.utils.s
import kotlinx.coroutines.flow.Flow

suspend fun RealtimeViewModel.JourneyTrackingJob(journeyDetail: JourneyDetailResponse) {
    service.value
        .let { api ->
            if (journeyDetail.stops.count() > 1) {
                api.observeLeg(
                    Leg(
                        origin = journeyDetail.stops.first(),
                        destination = journeyDetail.stops.last(),
                        type = LegType.JNY
                    )
                )
            } else {
                null
            }
        }
        ?.let {
            // The cast assumes observeLeg's flow emits LatLng?. Debounce passes a position on only
            // after 500 ms without a newer one.
            @Suppress("UNCHECKED_CAST")
            (it as Flow<LatLng?>).debounce(500L)
        }
        ?.collect(JourneyIconCollector(journeyDetail, this))
}
