/*
 * Unwraps realtime messages for the wrapped collector: a vehicle update passes on its first
 * vehicle, while any other message, a null message, or an update with no vehicles emits null.
 */
package ch.mnc.zvv.oneapp.business.timetable.services

import ch.ubique.viadi.sdk.realtime.RealtimeMessage
import ch.ubique.viadi.sdk.realtime.model.RealtimeVehicle
import kotlinx.coroutines.flow.FlowCollector

class VehicleUpdateExtractor(private val upstream: FlowCollector<RealtimeVehicle?>) : FlowCollector<RealtimeMessage<RealtimeVehicle>?> {
	override suspend fun emit(value: RealtimeMessage<RealtimeVehicle>?) {
		upstream.emit(if (value is RealtimeMessage.RealtimeVehicleUpdate) value.vehicles.firstOrNull() else null)
	}
}
