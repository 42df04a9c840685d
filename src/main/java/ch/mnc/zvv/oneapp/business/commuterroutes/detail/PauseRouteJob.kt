/*
 * Sends the route to pauseSubscription between progress events. A returned route replaces the
 * current one, while null or an exception runs pauseError.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.detail

import ch.mnc.zvv.oneapp.repository.HafasSubscriptionRepository

suspend fun CommuterRouteDetailViewModel.pauseRoute(pauseError: suspend () -> Unit) {
    events.emit(DetailStateType.SHOW_PROGRESS)
    try {
        val result =
            (commuterRouteRepository as HafasSubscriptionRepository).pauseSubscription(route.value)
        if (result != null) route.value = result
        else pauseError()
    } catch (e: Exception) {
        pauseError()
    }
    // Progress is dismissed whether the call succeeded or failed.
    events.emit(DetailStateType.DISMISS_PROGRESS)
}
