package ch.mnc.zvv.oneapp.business.onboarding

import ch.mnc.zvv.oneapp.api.hafas.LocationType
import ch.mnc.zvv.oneapp.api.hafas.stopFromStopLocation
import ch.mnc.zvv.oneapp.integration.R
import dialogs.showDialog
import io.sentry.config.a_2
import timber.log.Timber

class LocationDepartureBoardTask(private val activity: SplashActivity, private val locationName: String?) {

	@Suppress("TooGenericExceptionCaught")
	suspend fun run() {

		// Every path ends in opening the board or in a dialog whose action calls navigateNext, so
		// the flow continues even on errors.
		try {
			// A null or blank name skips the lookup entirely.
			if (locationName.isNullOrBlank()) {
				activity.showDialog(R.string.departure_board_empty_location_name, null, {
					navigateNext(activity)
				})
				return
			}
			val response = activity.hafasRepository.value.getLocations(locationName, 25, type = LocationType.S)
			// Only the first match is used; a null or empty result shows the no-departures dialog.
			val stopLocation = response.elements?.firstOrNull()?.stopLocation
			if (stopLocation != null) {
				// Opens the departure board for the found stop
				a_2.M(activity, stopLocation.stopFromStopLocation())
			} else {
				activity.showDialog(R.string.departure_board_no_departures, null, {
					navigateNext(activity)
				})
			}
		} catch (ex: Exception) {
			Timber.a("Unexpected error while trying to retrieve the departure board from QR URL address with location name $locationName: $ex")
			activity.showDialog(R.string.hafas_temporary_failure, null, {
				navigateNext(activity)
			})
		}
	}
}
