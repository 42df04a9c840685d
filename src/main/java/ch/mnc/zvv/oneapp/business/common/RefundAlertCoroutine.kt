/*
 * Shows the failed multicard refund alert when run as a suspend function on a coroutine scope, and
 * stores the dialog in the shared reference so that the cancel action can later dismiss that same
 * dialog.
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.AlertDialog
import ch.mnc.zvv.oneapp.integration.R
import dialogs.DialogUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the alert that the multicard refund failed and keeps it in [alertDialog].
 */
class RefundAlertCoroutine(
    private val alertDialog: Ref.ObjectRef<AlertDialog?>,
    private val activity: ProductRefundOverviewActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The dialog is stored in the reference when showAlert returns, and the cancel lambda
        // reads the reference only when it is clicked, so it dismisses this dialog; continue hands
        // over to the activity's refund, and the last lambda finishes the activity.
        alertDialog.element = DialogUtils.showAlert(
            activity,
            R.string.multicard_refund_failed_alert,
            R.string.continue_button, { activity.continueRefund() },
            R.string.cancel_button, { alertDialog.element?.dismiss() },
            { activity.finish() }
        )
    }
}
