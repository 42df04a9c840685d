/*
 * Reports a failed pause change, picking the enable-failed text when the route is paused and the
 * pause-failed text otherwise.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.detail

import android.content.Context
import ch.mnc.zvv.oneapp.integration.R

suspend fun CommuterRouteDetailViewModel.showPauseErrorMessage(context: Context) {
    val text = context.getString(
        if (route.value.paused) R.string.enable_commuter_route_error
        else R.string.pause_commuter_route_error
    )
    events.emit(showError(text))
}
