/*
 * Tracks one leg by requesting its progress flow with an empty list. It debounces positions by 500
 * ms and snaps each one onto the leg's route through LegPositionSnapper. A null flow means nothing
 * is collected.
 */
package ch.mnc.zvv.oneapp.business.map.realtime

import kotlinx.coroutines.flow.debounce
import ch.mnc.zvv.oneapp.models.TripResponse.Leg
import ch.mnc.zvv.oneapp.models.RealtimeVehiclePosition
import com.ralderel.sdk.core.internal.utils.s
import kotlinx.coroutines.flow.Flow

suspend fun RealtimeViewModel.LegTrackingJob(leg: Leg) {
    service.value.getLegProgress(leg, emptyList())?.let {
        @Suppress("UNCHECKED_CAST")
        (it as Flow<RealtimeVehiclePosition?>).debounce(500L)
            .collect(LegPositionSnapper(this, leg))
    }
}
