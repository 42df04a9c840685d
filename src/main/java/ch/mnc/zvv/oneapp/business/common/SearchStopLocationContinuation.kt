package ch.mnc.zvv.oneapp.business.common

import android.location.Location

class SearchStopLocationContinuation(
    private val activity: SearchStopActivity,
    private val location: Location?
) {
    /**
     * Throws NullPointerException if this was built with a null location.
     */
    suspend fun invokeSuspend() {
        // Passes the current location to the view model
        activity.viewModel.onLocationChanged(location!!)
    }

}
