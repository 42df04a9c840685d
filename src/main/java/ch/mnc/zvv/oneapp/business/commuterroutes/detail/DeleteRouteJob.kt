/*
 * Removes the route's subscription by its outward and return ids, framed by progress events.
 * Success emits FINISH; any failure emits a localized error instead.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.detail

import android.content.Context
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.repository.HafasSubscriptionRepository

suspend fun CommuterRouteDetailViewModel.deleteRoute(context: Context) {
    events.emit(DetailStateType.SHOW_PROGRESS)
    // The cast sits inside the try, so a repository of another type ends in the error event rather
    // than a crash.
    try {
        (commuterRouteRepository as HafasSubscriptionRepository).removeSubscription(
            route.value.id, route.value.returnId
        )
        // A deleted route closes its detail screen.
        events.emit(DetailStateType.FINISH)
    } catch (e: Exception) {
        events.emit(
            showError(
                context.getString(R.string.delete_commuter_route_error)
            )
        )
    }
    // Emitted after both outcomes, including after FINISH.
    events.emit(DetailStateType.DISMISS_PROGRESS)
}
