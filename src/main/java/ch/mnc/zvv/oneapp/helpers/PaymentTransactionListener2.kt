/*
 * Listens for Datatrans payment results. On error it logs the exception, lets the activity handle
 * it on the UI thread, and sends one "sales failure" analytics event per service id. On success it
 * saves any payment method the transaction returned, using a coroutine in appScope, and then calls
 * onSuccess. Cancellation falls back to the interface's default behaviour.
 */
package ch.mnc.zvv.oneapp.helpers

import ch.datatrans.payment.api.TransactionListener
import ch.datatrans.payment.api.TransactionSuccess
import ch.datatrans.payment.exception.TransactionException
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.repository.ChangeListener
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import timber.log.Timber

class PaymentTransactionListener2(
    private val activity: BaseActivity,
    private val serviceIds: List<String>,
    private val extras: Map<String, Any>,
    private val totalPrice: Int,
    private val funnel: String,
    private val onSuccess: () -> Unit
) : TransactionListener {
    override fun onTransactionCancel(transactionId: String?) {
        super.onTransactionCancel(transactionId)
    }

    override fun onTransactionError(exception: TransactionException) {
        Timber.e("dt error: $exception")

        // toMutableMap passes a new mutable map, so the handler can change it without touching the
        // listener's extras.
        activity.runOnUiThread { activity.handleTransactionException(exception, extras.toMutableMap()) }

        // Each service id gets its own event with the same price, funnel and error, so an empty
        // list sends none.
        serviceIds.forEach {
            AnalyticsTracker.trackEvent(
                "TechnicalAction",
                "sales failure",
                mapOf(
                    "leistung_id" to it,
                    "total_price" to totalPrice,
                    "funnel" to funnel,
                    "error" to exception.message,
                    "acquirer_error_code" to "XXX"
                )
            )
        }
    }

    override fun onTransactionSuccess(transaction: TransactionSuccess) {
        appScope.launch {
            // A payment method is stored only when the transaction returned a saved one.
            transaction.savedPaymentMethod?.let {
                (activity.get<ChangeListener>() as PaymentMethodRepositoryImpl).insertPaymentMethod(PaymentMethod(it))
            }
        }

        // This runs right after the launch, without waiting for the insert to finish.
        onSuccess()
    }
}
