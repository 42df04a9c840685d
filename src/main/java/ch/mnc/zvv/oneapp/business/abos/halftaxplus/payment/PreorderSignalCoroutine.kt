/*
 * Tells the backend that a preordered contract was paid and retries while the payment is not yet
 * authorized. On success it clears the contract cache, stops loading, runs onSuccess and logs a
 * sales event. On the not-authorized error it waits nextDelayDuration and relaunches itself on
 * appScope with the delay doubled. Any other or unmapped error, or a delay above 8000 ms, goes to
 * handleError, which records a failed purchase on the view model.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.extensions.getMainContext
import ch.mnc.zvv.oneapp.helpers.AnalyticsTracker
import ch.mnc.zvv.oneapp.models.PreorderContractResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.network.ApiClient
import app.util3.AppUtils2

suspend fun PreorderSignalCoroutine (
    preorderResponse: PreorderContractResponse,
    token: String,
    viewModel: HalftaxPlusPurchaseViewModel,
    onSuccess: () -> Unit,
    nextDelayDuration: Long
) {
    try {
        // The email argument is the termsUrl value when set, else the pending payment's email.
        ApiClient.getApi().signalContractPaid(
            preorderResponse.transactionUid,
            token,
            viewModel.termsUrl.value ?: viewModel.pendingPayment.value?.email,
            "sbb"
        )
        // cache is now outdated, clear it to get new values
        viewModel.contractRepository.value.clearCache()
        viewModel.isLoading.value = false
        onSuccess()
        AnalyticsTracker.trackEvent(
            "UserAction", "sales success", mapOf(
                "id" to viewModel.offer.id,
                "name" to viewModel.offer.name,
                "price" to viewModel.offer.payAmount,
                "funnel" to "Shop",
            )
        )
    } catch (ex: Exception) {
        val error = ApiClient.mapToErrorResult(ex)
        val handleErrorFn = { handleError(viewModel, preorderResponse, error, ex) }
        // With a start of 1000 ms the waits are 1000, 2000, 4000 and 8000 ms; the next failure
        // carries 16000 and ends here.
        if (nextDelayDuration > 8000L) {
            handleErrorFn()
            return
        } else if (error == null) {
            handleErrorFn()
            return
        } else {
            if (AppUtils2.getErrorType(error) == "contractpayment.transaction.not.authorized") {
                delay(nextDelayDuration)
                // The retry is a new coroutine, so this call returns right after launching it, and
                // onSuccess or the error handling comes from that later run.
                appScope.launch(getMainContext()) {
                    // retry with exponential backoff while the payment is not yet authorized
                    PreorderSignalCoroutine (
                        preorderResponse,
                        token,
                        viewModel,
                        onSuccess,
                        nextDelayDuration * 2
                    )
                }
            } else {
                handleErrorFn()
                return
            }
        }
    }
}

/** A contract whose paid signal failed: the purchase ends at home with the backend's message, else the error's. */
fun handleError(viewModel: HalftaxPlusPurchaseViewModel, preorderResponse: PreorderContractResponse, error: app.failure.Failure?, ex: Exception) {
    // Wraps the failure's message in a new Exception with ex as cause; without a message, ex
    // itself is recorded.
    viewModel.recordHalftaxPurchase(Result.failure(error?.getMessage()?.let { Exception(it, ex) } ?: ex))
}
