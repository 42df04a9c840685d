/*
 * Zero-argument callback that launches route work on the view model's viewModelScope, so the work
 * is cancelled when the view model is cleared; kind 0 deletes the route and any other kind pauses
 * it.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.detail.views

import android.content.Context
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.CommuterRouteDetailViewModel
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.deleteRoute
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.showPauseErrorMessage
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.pauseRoute
import kotlinx.coroutines.launch

class LaunchActionLambda(
    val viewModel: CommuterRouteDetailViewModel,
    val context: Context,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                viewModel.viewModelScope.launch { viewModel.deleteRoute(context) }
            }
            else -> {
                // The pause call receives this suspend callback, which shows the pause error
                // message with the captured context.
                val errorJob: suspend () -> Unit = { viewModel.showPauseErrorMessage(context) }
                viewModel.viewModelScope.launch { viewModel.pauseRoute(errorJob) }
            }
        }
    }

}
