/*
 * Refreshes one saved trip with getRecon and returns the response, or null on any failure. On
 * success the rebuilt trip is handed back through newSavedTrip, so the caller receives both the
 * response and the new trip.
 */
package ch.mnc.zvv.oneapp.repository

import ch.mnc.zvv.oneapp.api.hafas.Service
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.TripResponse
import kotlin.jvm.internal.Ref
import app.network.ApiClient
import app.util3.AppUtils2

class SavedTripRefreshLambda(
    val savedTrip: SavedTrip,
    val repository: SavedTripRepository,
    val newSavedTrip: Ref.ObjectRef<SavedTrip?>,
) {
    suspend operator fun invoke(): TripResponse? {
        try {
            val recon = ApiClient.getApi().getRecon(null, null, savedTrip.ctxRecon, savedTrip.viaList)

            // The rebuilt trip keeps the original ctxRecon, viaList and subscription id and takes
            // the first trip of the response with its current position information removed. An
            // empty trips list throws, and the catch handles it.
            val trip = SavedTrip(
                savedTrip.ctxRecon,
                recon.trips.first().removeCurrentPositionInformation(),
                savedTrip.viaList,
                savedTrip.hafasSubscriptionId
            )
            // deleteTrip is called with the rebuilt trip, which carries the same ctxRecon, viaList
            // and subscription id as the original.
            repository.deleteTrip(trip)
            newSavedTrip.element = trip
            return recon
        } catch (e: Exception) {
            val error = Service.getError(e)

            // Only SVC_NO_RESULT removes the original trip. Other errors, or no parsable error,
            // leave the repository alone.
            if (AppUtils2.getErrorType(error ?: return null) == "SVC_NO_RESULT") {
                repository.deleteTrip(savedTrip)
            }
        }

        // Reached only after a caught exception, so callers see null for every failure.
        return null
    }
}
