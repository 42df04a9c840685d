/*
 * Preorders the offer's contract for a saved payment method and, if that works, starts the payment
 * transaction with the response. It first waits for a token and returns without any callback if
 * none comes. On failure, the error is mapped: a "nocontracttopay" answer retries through
 * startPayment with a doubled delay, and every other case reports via navigateNone.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import apierrors.ApiErrorMessage
import apierrors.ApiNetworkFailure
import apierrors.ApiUnavailableFailure
import ch.datatrans.payment.paymentmethods.SavedCard
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.extensions.getDefaultContext
import ch.mnc.zvv.oneapp.models.PaymentMethod
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import apierrors.getErrorMessage
import app.network.ApiClient

suspend fun preorderRetry(
    viewModel: HalftaxPlusPurchaseViewModel,
    savedCard: SavedPaymentMethod,
    activity: BaseActivity,
    onSuccess: () -> Unit,
    nextDelayDuration: Long,
    paymentMethod: PaymentMethod,
) {
    val token = viewModel.authHelper.value.awaitReady()
    token ?: return

    try {
        // Card expiry is sent only when the saved method is a SavedCard; other methods send null
        // for month and year.
        val response = ApiClient.getApi().preorderContract(
            id = viewModel.offer.id,
            totalCost = viewModel.offer.payAmount,
            accessToken = token,
            paymentMethods = savedCard.type.identifier,
            alias = savedCard.alias,
            expiryMonth = (savedCard as? SavedCard)?.cardExpiryDate?.month,
            expiryYear = (savedCard as? SavedCard)?.cardExpiryDate?.year,
            authType = "sbb",
            tokenBasedTransaction = true,
        )

        // The preorder response is kept on the view model before the transaction starts.
        viewModel.pendingPayment.value = response
        // startTransaction is run in the default context.
        withContext(getDefaultContext()) {
            startTransaction(response, activity, viewModel, token, onSuccess)
        }
    } catch (error: Exception) {
        // navigateNone is nullable, so if it is unset, errors pass silently.
        val onError: (String?) -> Unit = { message ->
            viewModel.navigateNone?.invoke(activity, message)
        }
        ApiClient.mapToErrorResult(error)?.let { result ->
            when (result) {
                is ApiErrorMessage -> {
                    // Retries stop once the delay reaches 8000 ms: a call with 2000 waits 2000 ms
                    // and hands 4000 to startPayment, while a call with 8000 reports
                    // onError(null).
                    if (nextDelayDuration < 8000L) {
                        if (result.getType() == "nocontracttopay") {
                            delay(nextDelayDuration)
                            viewModel.startPayment(activity, paymentMethod, onSuccess, 2 * nextDelayDuration)
                        } else {
                            onError(result.getErrorMessage())
                        }
                    } else {
                        onError(null)
                    }
                }

                is ApiNetworkFailure,
                is ApiUnavailableFailure -> onError(null)

            }
        } ?: run {
            // An error that cannot be mapped to a result is reported with no message.
            onError(null)
        }

    }
}
