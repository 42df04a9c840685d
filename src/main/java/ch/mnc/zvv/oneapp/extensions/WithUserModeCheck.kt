/*
 * Runs block with the activity only when viewModel.fetchTraveller() returns a mode other than
 * UserMode.ANONYMOUS; otherwise nothing happens.
 */
package ch.mnc.zvv.oneapp.extensions

import android.app.Activity
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.models.UserMode

suspend fun withUserModeCheck(
    viewModel: BaseViewModel,
    block: (Activity) -> Unit,
    activity: Activity
) = viewModel.fetchTraveller().let {
    if (it != UserMode.ANONYMOUS) {
        block(activity)
    }
}
