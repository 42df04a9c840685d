/*
 * Builds a live vehicle flow for one leg. It requests the trip reconstruction for the leg in the
 * supported language, then subscribes to extrapolated realtime updates for the first reconstructed
 * trip, sampled every 250 ms. A thrown Error or an error result gives null instead of a flow.
 */
package ch.mnc.zvv.oneapp.business.timetable.services

import ch.mnc.zvv.oneapp.extensions.LanguageHelper
import ch.mnc.zvv.oneapp.extensions.toReconstructionInfo
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.ubique.viadi.sdk.core.network.Result
import ch.ubique.viadi.sdk.realtime.model.RealtimeVehicle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.sample

class VehicleRouteLoader {
	suspend fun loadVehicleFlow(leg: TripResponse.Leg): Flow<RealtimeVehicle?>? {
		val reconstructionInfos = listOf(leg.toReconstructionInfo())
		// Only Error subclasses are caught here; exceptions reach the caller.
		val reconInfo = try {
			TimetableDependencies.reconstructionModule.value.getTripReconstruction(
				reconstructionInfos,
				LanguageHelper.getSupportedLanguage()
			)
		} catch (error: Error) {
			return null
		}

		return try {
			when (reconInfo) {
				is Result.Success -> {
					// An empty reconstruction list gives null.
					reconInfo.data.firstOrNull()?.let {
						val updates = TimetableDependencies.realtimeModule.value.vehicleSpecificExtrapolatedRealtimeUpdates(listOf(it)).downstream.sample(250L)
						// Each update message becomes its first vehicle, or null.
						flow<RealtimeVehicle?> { updates.collect(VehicleUpdateExtractor(this)) }
					}
				}
				is Result.Error -> {
					// Thrown so that the surrounding catch turns an error result into null.
					throw Error("failed to load reconstructionInfos")
				}
			}
		} catch (error: Error) {
			null
		}
	}
}
