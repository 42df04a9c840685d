/*
 * Acts as a flow collector that turns each realtime message into a list of RTVehicle models for a
 * downstream collector.
 */
package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.models.RTVehicle
import ch.ubique.viadi.sdk.realtime.RealtimeMessage
import ch.ubique.viadi.sdk.realtime.model.RealtimeVehicle
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps realtime messages to our `RTVehicle` models; other messages are passed on as null.
 */
class RealtimeVehicleMapper(
    private val downstream: FlowCollector<List<RTVehicle>?>,
    private val realtimeHolder: RealtimeStreamHolder
) : FlowCollector<RealtimeMessage<RealtimeVehicle>> {

    override suspend fun emit(value: RealtimeMessage<RealtimeVehicle>) {
        // Vehicle updates map one-to-one to RTVehicle. Any other message type is emitted as null,
        // so the downstream collector still receives one emission per message.
        downstream.emit(
            if (value is RealtimeMessage.RealtimeVehicleUpdate) value.vehicles.map { vehicle -> RTVehicle.from(vehicle) } else null
        )
    }
}
