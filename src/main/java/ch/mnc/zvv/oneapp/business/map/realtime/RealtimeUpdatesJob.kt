package ch.mnc.zvv.oneapp.business.map.realtime

import androidx.compose.foundation.text.input.internal.c_2
import ch.mnc.zvv.oneapp.business.map.RealtimeVehicleMapper
import kotlinx.coroutines.flow.cancellable

/**
 * Listens for realtime updates and notifies the layer of its corresponding markers
 */
suspend fun RealtimeVehicleLayer.RealtimeUpdatesJob() {
    // cancellable() checks for cancellation on each emission, so cancelling this coroutine stops
    // collection even if upstream never suspends.
    val vehiclesFlow = source.geofencedStream.downstream.cancellable()

    val collector = c_2(this, 18)

    vehiclesFlow.collect(RealtimeVehicleMapper(collector, source))
}
