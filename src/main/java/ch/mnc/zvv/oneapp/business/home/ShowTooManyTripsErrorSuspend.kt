/*
 * Puts the too-many-trips error text into the view model's trip updates, where ClearErrorSuspend
 * later resets it to null.
 */
package ch.mnc.zvv.oneapp.business.home

import app.requireAppContext as app
import ch.mnc.zvv.oneapp.integration.R

class ShowTooManyTripsErrorSuspend(private val viewModel: HomeViewModel) {
	public operator fun invoke() {
		viewModel.tripUpdates.value = app().getString(R.string.planned_trips_error_too_many_trips)
	}
}
