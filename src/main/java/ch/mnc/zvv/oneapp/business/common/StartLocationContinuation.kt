/*
 * Registers the activity's locationViaCoLocation as observer of the location LiveData, then starts
 * fetchLocation with no not-enabled callback and suspends while updates are collected.
 */
package ch.mnc.zvv.oneapp.business.common

import androidx.lifecycle.Observer
import ch.mnc.zvv.oneapp.extensions.observeLiveData

class StartLocationContinuation(private val activity: SearchStopActivity) {
    suspend fun invokeSuspend() {
        // enable location tracking
        activity.locationViewModel.locationLiveData.observeLiveData(
            activity,
            Observer(activity::locationViaCoLocation)
        )
        activity.locationViewModel.fetchLocation(null)
    }
}
