package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.extensions.observeLiveData

class StartLocationContinuation(private val activity: SearchStopActivity) {
    suspend fun invokeSuspend() {
        // enable location tracking
        observeLiveData(
            activity.locationViewModel.locationLiveData,
            activity,
            activity::locationViaCoLocation
        )
        // Observer is registered first, so the first posted location is not missed.
        activity.locationViewModel.fetchLocation(null)
    }
}
