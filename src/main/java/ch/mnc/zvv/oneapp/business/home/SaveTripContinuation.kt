/*
 * Stores a trip, or shows a too-many-trips error once the stored count reaches refreshInterval;
 * both UI callbacks run on the main thread.
 */
package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.TripResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomeViewModel.saveTrip(trip: TripResponse.Trip, viaList: String?, onSuccess: () -> Unit) {
	with(repositoryLazy.value) {
		if (getAllTrips().size >= refreshInterval) {
			withContext(Dispatchers.Main) {
				ShowTooManyTripsErrorSuspend(this@saveTrip)()
			}
		} else {
			// The identifier returned here is saved with the trip, whose current-position
			// information is stripped first.
			val identifier = subscribeHafasPush(trip)
			val savedTrip = SavedTrip(trip.removeCurrentPositionInformation(), viaList, identifier)

			insertTrip(savedTrip)

			withContext(Dispatchers.Main) {
				ClearErrorSuspend(this@saveTrip, onSuccess)()
			}
		}
	}
}
