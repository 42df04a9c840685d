/*
 * Receives the payment SDK's outcome for one preorder and hands it back to the purchase view
 * model. Success goes straight to the authorization-pending check. An error is handled on the main
 * context: while the activity is alive, the payment is looked up again by its transaction ID under
 * a valid token and then checked the same way. With no transaction ID, or when the activity is
 * finishing or destroyed, the purchase is recorded as failed and the activity closes.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import androidx.lifecycle.lifecycleScope
import ch.datatrans.payment.api.TransactionListener
import ch.datatrans.payment.api.TransactionSuccess
import ch.datatrans.payment.exception.TransactionException
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.extensions.getMainContext
import ch.mnc.zvv.oneapp.models.PreorderContractResponse
import kotlinx.coroutines.launch

class PreorderTransactionListener(
    private val activity: BaseActivity,
    private val viewModel: HalftaxPlusPurchaseViewModel,
    private val token: String?,
    private val preorderResponse: PreorderContractResponse,
    private val onSuccess: () -> Unit,
) : TransactionListener {

    override fun onTransactionCancel(transactionId: String?) {
        super.onTransactionCancel(transactionId)
    }

    override fun onTransactionSuccess(result: TransactionSuccess) {
        // The original preorder response and token are checked, with 1000 ms passed as the delay.
        viewModel.checkAuthorizationPending(
            preorderResponse,
            token,
            onSuccess,
            1000L
        )
    }

    override fun onTransactionError(exception: TransactionException) {
        // The launch is in the activity's lifecycleScope on the main context, so token prompts,
        // navigation and finish() happen there.
        activity.lifecycleScope.launch(getMainContext()) {
            activity.tryRecoverSessionOrFinish(
                error = exception,
                navigateLogin = {
                    viewModel.requireValidToken(navigation = activity) { token ->
                        exception.transactionId?.let { transactionId ->
                            viewModel.getPreorderResult(token, transactionId) { response ->
                                viewModel.checkAuthorizationPending(
                                    response,
                                    token,
                                    onSuccess,
                                    1000L
                                )
                            }

                        } ?: run {
                            // With no transaction ID there is nothing to look up, so the purchase
                            // is recorded as a failure and the screen closes.
                            viewModel.recordHalftaxPurchase(Result.failure(exception))
                            activity.finish()
                        }
                    }
                },
                navigateApp = {
                    viewModel.recordHalftaxPurchase(Result.failure(exception))
                    activity.finish()
                },
            )
        }
    }
}

/**
 * After a failed payment: while this screen stays, navigateLogin looks the payment up again under a
 * valid token; a closing screen gives up (navigateApp).
 */
fun BaseActivity.tryRecoverSessionOrFinish(error: Throwable, navigateLogin: () -> Unit, navigateApp: () -> Unit) =
    if (isFinishing || isDestroyed) navigateApp() else navigateLogin()
