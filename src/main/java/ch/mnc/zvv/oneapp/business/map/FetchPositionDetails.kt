package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.api.hafas.Service

internal suspend fun MapViewModel2.fetchPositionDetails() {
    // Without a departures position there is no lookup. postValue lets this run off the main
    // thread.
    val position = departuresLive.value ?: return
    try {
        stopLive.postValue(
            findClosestStop(position, true)
        )
    } catch (exc: Exception) {
        // The error is only resolved, not reported further
        Service.getError(exc).toString()
    }
}
