package ch.mnc.zvv.oneapp.business.commuterroutes.detail.views

import android.content.Context
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.CommuterRouteDetailViewModel
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.DeleteRouteJob
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.PauseErrorMessageJob
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.PauseRouteJob
import kotlinx.coroutines.launch

class LaunchActionLambda(
    val viewModel: CommuterRouteDetailViewModel,
    val context: Context,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        // Kind 0 deletes and every other value pauses; both run in viewModelScope, so they are
        // cancelled with the view model.
        when (kind) {
            0 -> {
                viewModel.viewModelScope.launch(block = DeleteRouteJob(viewModel, context, null))
            }
            else -> {
                // Only the pause path gets an error job, built before launch and handed to
                // PauseRouteJob.
                val errorJob = PauseErrorMessageJob(viewModel, context, null)
                viewModel.viewModelScope.launch(block = PauseRouteJob(viewModel, errorJob, null))
            }
        }
    }

}
