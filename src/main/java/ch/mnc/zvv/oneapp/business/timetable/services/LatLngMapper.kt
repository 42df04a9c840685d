/*
 * Forwards each received vehicle to the wrapped collector as its latitude/longitude point, and
 * passes null through when there is no vehicle.
 */
package ch.mnc.zvv.oneapp.business.timetable.services

import ch.ubique.viadi.sdk.realtime.model.RealtimeVehicle
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.FlowCollector

class LatLngMapper(private val upstream: FlowCollector<LatLng?>) : FlowCollector<RealtimeVehicle?> {
	override suspend fun emit(value: RealtimeVehicle?) {
		val latLng = value?.let { LatLng(it.position.lat, it.position.lon) }
		upstream.emit(latLng)
	}
}
