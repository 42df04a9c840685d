/*
 * Turns each vehicle sample into progress along a leg, counted in stop intervals on the vehicle's
 * polyline, plus a progress for the current child leg weighted by its duration. The result goes to
 * the wrapped collector: null when there is no vehicle or it is before the leg's start stop, and
 * the completed marker at or past the end stop. When the progress reports completion, the leg's
 * flow is also removed from the service cache.
 */
package ch.mnc.zvv.oneapp.business.timetable.services

import ch.mnc.zvv.oneapp.models.RealtimeVehiclePosition
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.ubique.viadi.sdk.realtime.model.RealtimeVehicle
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.FlowCollector

class LegProgressCollector(private val upstream: FlowCollector<RealtimeVehiclePosition?>, private val leg: TripResponse.Leg, private val childs: List<TripResponse.Leg>, private val service: TimetableRealtimeService) : FlowCollector<RealtimeVehicle?> {
	override suspend fun emit(value: RealtimeVehicle?) {
		val progress = value?.let {
			val stops = it.vehicleRouteInformation.stopsRelativeToPolyline
			var startIndex = 0
			var endIndex = 0
			var nextIndex = 0

			// Each index stays 0 when no stop matches; nextIndex ends as the last stop at or
			// behind the vehicle's relative position.
			stops.forEachIndexed { index, stop ->
				if (stop == it.vehicleRouteInformation.startRelativeToPolyline) {
					startIndex = index
				}
				if (stop == it.vehicleRouteInformation.endRelativeToPolyline) {
					endIndex = index
				}
				if (stop <= it.relativePosition) {
					nextIndex = index
				}
			}

			if (nextIndex >= endIndex) {
				RealtimeVehiclePosition.completed
			} else if (nextIndex < startIndex) {
				null
			} else {
				// nextIndex + 1 stays in range here because nextIndex is below endIndex.
				val percProgress = (it.relativePosition - stops[nextIndex]) / (stops[nextIndex + 1] - stops[nextIndex])
				val legIndex = nextIndex - startIndex

				// Example: start 2, end 5, next 3, halfway to the following stop gives legIndex 1
				// and (1 + 1 + 0.5) / 4 = 0.625.
				val totalProgress = (legIndex + 1 + percProgress) / (endIndex - startIndex + 1)
				// Stops already passed become passed markers and the current stop a clamped child
				// progress; later stops map to null and are filtered out below.
				val childIndices = (startIndex..endIndex).toList().map { index ->
					if (index < nextIndex) {
						RealtimeVehiclePosition.passed
					} else if (index == nextIndex) {
						val legs = childs + leg
						if (legIndex < legs.size) {
							// duration of each leg up to the start of the following one (the last one up to the destination)
							val durations = legs.mapIndexed { legPosition, childLeg ->
								val start = childLeg.origin.rtOrDateTime ?: childLeg.origin.rtOrDepDateTime ?: 0L
								val followingLeg = legs.getOrNull(legPosition + 1)
								val end = if (followingLeg != null) {
									followingLeg.origin.rtOrDateTime ?: followingLeg.origin.rtOrDepDateTime
								} else {
									leg.destination?.let { destination -> destination.rtOrDateTime ?: destination.rtOrArrDateTime }
								}
								if (end != null) end - start else 0L
							}
							val totalDuration = durations.sum()
							val shares = durations.map { duration -> duration.toDouble() / totalDuration }
							// With shares 0.5 and 0.5 and legIndex 1, a total progress of 0.625
							// gives (0.625 - 0.5) / 0.5 = 0.25.
							val childProgress = (totalProgress - shares.subList(0, legIndex).sum()) / (shares.getOrNull(legIndex) ?: 1.0)
							if (childProgress > 1.0) {
								RealtimeVehiclePosition(relativePosition = 1.0)
							} else if (childProgress < 0.0) {
								RealtimeVehiclePosition(relativePosition = 0.0)
							} else {
								RealtimeVehiclePosition(relativePosition = childProgress)
							}
						} else null
					} else null
				}
				RealtimeVehiclePosition(relativePosition = totalProgress, relativePositionByStops = childIndices.filterNotNull(), position = LatLng(it.position.lat, it.position.lon))
			}
		}

		if (progress?.isCompleted() == true) {
			service.cache.remove(leg.stringId)
		}

		upstream.emit(progress)
	}
}
