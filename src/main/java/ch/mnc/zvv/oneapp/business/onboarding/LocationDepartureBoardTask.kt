/*
 * Resolves a location name to a stop and opens that stop's departure board from the splash screen.
 * A blank name, a lookup that yields no stop, or any non-cancellation failure instead shows a
 * dialog whose callback continues through navigateNext. The location search runs only after the
 * name check passes.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import ch.mnc.zvv.oneapp.api.hafas.LocationType
import ch.mnc.zvv.oneapp.api.hafas.stopFromStopLocation
import ch.mnc.zvv.oneapp.integration.R
import dialogs.showDialog
import ch.mnc.zvv.oneapp.business.home.DepartureBoardSearchActivity
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

class LocationDepartureBoardTask(private val activity: SplashActivity, private val locationName: String?) {

	@Suppress("TooGenericExceptionCaught")
	suspend fun run() {

		try {
			// Null, empty and whitespace-only names never reach the search, and the return ends
			// run after the dialog is shown.
			if (locationName.isNullOrBlank()) {
				activity.showDialog(R.string.departure_board_empty_location_name, null, {
					navigateNext(activity)
				})
				return
			}
			val response = activity.hafasRepository.value.getLocations(locationName, 25, locationType = LocationType.S)
			// Only the first result counts, so a null list, an empty list or a first element
			// without a stop location all lead to the no-departures dialog.
			val stopLocation = response.elements?.firstOrNull()?.stopLocation
			if (stopLocation != null) {
				// Opens the departure board for the found stop
				DepartureBoardSearchActivity.open(activity, stopFromStopLocation(stopLocation))
			} else {
				activity.showDialog(R.string.departure_board_no_departures, null, {
					navigateNext(activity)
				})
			}
		} catch (ex: CancellationException) {
			// Cancellation is rethrown ahead of the generic catch so a cancelled coroutine stops
			// instead of logging and showing the failure dialog.
			throw ex
		} catch (ex: Exception) {
			Timber.e("Unexpected error while trying to retrieve the departure board from QR URL address with location name $locationName: $ex")
			activity.showDialog(R.string.hafas_temporary_failure, null, {
				navigateNext(activity)
			})
		}
	}
}

/** Goes on to the departures near the phone's location (without a location, the departure board search without a stop). */
private fun navigateNext(activity: SplashActivity) = SplashNavigationAction(activity, 3).invoke()
