/*
 * Builds a retry dialog for a failed preorder and stores the dialog that showDialog returns in the
 * activity's progressDialog, so the activity keeps a handle to it.
 */
package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.PreorderResponse
import dialogs.DialogUtils

// Shows the network failure dialog with a retry action for the preorder.
class PreorderRetrySuspendLambda(
    private val activity: OrderBaseActivity,
    private val response: PreorderResponse
) {

    fun invokeSuspend() {
        val handler = PreorderAction(activity, response, 1)
        val msg = R.string.network_failure
        val negative = R.string.retry_button
        val ret = DialogUtils.showDialog(activity, msg, negative, handler, null, null, null, null, 120)
        activity.progressDialog = ret
    }
}
