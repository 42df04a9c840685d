/*
 * Hands out one shared vehicle flow per leg, keyed by the leg's string id, and loads it through
 * the fallback handler on a miss. Callers get views over that shared flow, either a mapped flow or
 * a leg-progress flow. An entry leaves the cache when its flow completes or when leg progress
 * reports completion.
 */
package ch.mnc.zvv.oneapp.business.timetable.services

import ch.mnc.zvv.oneapp.business.cico.MappedFlow
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.ubique.viadi.sdk.realtime.model.RealtimeVehicle
import ch.mnc.zvv.oneapp.models.RealtimeVehiclePosition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.onCompletion

class TimetableRealtimeService {
	/**
	 * Only non-null flows are stored, and a null value is treated as a miss.
	 */
	val cache = mutableMapOf<String, Flow<RealtimeVehicle?>?>()

	/**
	 * A load that yields no flow stores nothing, so the next call tries again.
	 */
	suspend fun getLegFlow(leg: TripResponse.Leg): Flow<RealtimeVehicle?>? {
		val existing = cache[leg.stringId]
		if (existing != null) {
			return existing
		}

		val vehicleFlow = TimetableDependencies.fallbackHandler.loadVehicleFlow(leg)
		return if (vehicleFlow != null) {
			// The wrapped flow is cached, so a cache hit also removes the entry on completion.
			val wrapped = vehicleFlow.onCompletion {
				cache.remove(leg.stringId)
			}
			cache[leg.stringId] = wrapped
			wrapped
		} else null
	}

	suspend fun observeLeg(leg: TripResponse.Leg): MappedFlow? {
		val flow = getLegFlow(leg) ?: return null

		return MappedFlow(flow, 5)
	}

	/** The leg's vehicle progress; an empty flow when the leg has no realtime vehicle. */
	suspend fun observeRealtimePosition(leg: TripResponse.Leg): Flow<RealtimeVehiclePosition?> =
		@Suppress("UNCHECKED_CAST") (getLegProgress(leg, emptyList()) as Flow<RealtimeVehiclePosition?>?) ?: emptyFlow()

	/**
	 * Each call builds a new progress flow over the shared cached vehicle flow.
	 */
	suspend fun getLegProgress(leg: TripResponse.Leg, childs: List<TripResponse.Leg>): TripLegFlow? {
		val flow = getLegFlow(leg) ?: return null

		return TripLegFlow(flow, leg, childs, this)
	}
}
