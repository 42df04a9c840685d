/*
 * Handles the outcome of a Datatrans payment transaction for an activity. Each of the three
 * callbacks first closes the live chat tied to the transaction reference. On success, a saved
 * payment method is handed to savePaymentMethod, which stores it and calls onAliasSaved. Errors
 * and a missing alias are shown as dialogs.
 */
package ch.mnc.zvv.oneapp.helpers

import androidx.lifecycle.lifecycleScope
import ch.datatrans.payment.api.TransactionListener
import ch.datatrans.payment.api.TransactionSuccess
import ch.datatrans.payment.exception.TransactionException
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.livechat.LiveChatManager
import ch.mnc.zvv.oneapp.extensions.defaultContext
import ch.mnc.zvv.oneapp.extensions.launchWithProgress
import ch.mnc.zvv.oneapp.models.PaymentMethod
import dialogs.DialogUtils
import timber.log.Timber

class PaymentTransactionListener(
    private val liveChatManager: LiveChatManager, private val transactionRef: String?, private val activity: BaseActivity,
    private val errorTag: String?, private val onAliasSaved: (PaymentMethod) -> Unit): TransactionListener {

    override fun onTransactionCancel(mobileToken: String) {
        super.onTransactionCancel(mobileToken)
        liveChatManager.closeChat(transactionRef)
    }

    override fun onTransactionError(exception: TransactionException) {
        liveChatManager.closeChat(transactionRef)
        Timber.e("dt exc: $exception")
        // Posting through runOnUiThread keeps the dialog on the UI thread, whichever thread
        // delivers the error.
        activity.runOnUiThread {
            DialogUtils.showMessage(activity, errorTag, exception.message)
        }

    }

    override fun onTransactionSuccess(result: TransactionSuccess) {
        liveChatManager.closeChat(transactionRef)
        val savedPaymentMethod = result.savedPaymentMethod
        savedPaymentMethod?.toJson()
        savedPaymentMethod.toString()
        if (savedPaymentMethod != null) {
            // The save runs in the activity's lifecycle scope, and any failure is shown as an API
            // failure dialog. The progress display is bound to this job, and savePaymentMethod
            // dismisses it when it finishes.
            val job = activity.lifecycleScope.launchWithProgress(block = { activity.savePaymentMethod(savedPaymentMethod, onAliasSaved) },
                onError = { DialogUtils.showApiFailure(activity, it) }, context = defaultContext())
            activity.showProgressForJob(job, null)
        } else {
            DialogUtils.showMessage(activity, "Unexpectedly no CC alias")
        }
    }

}
