/*
 * Runs the PayPal init step. It picks start parameters, calls the payment client, stores the
 * returned reference and posts the redirect URL, then clears loading.
 */
package ch.datatrans.payment

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import javax.net.ssl.SSLException

suspend fun payPalInitCoroutine(viewModel: PayPalTransactionViewModel) {
    try {
        val activityStartParams = viewModel.transaction().run {
            // Override parameters, when set, are copied into new start params with fixed first and
            // last arguments; otherwise startParams must be non-null.
            overrideParams?.run { ActivityStartParams(0, kind, id, label, details, payload, "") } ?: startParams!!
        }
        val params = paymentClient().execute(activityStartParams, PaymentMethodType.PAY_PAL, viewModel.transaction().options)
        viewModel.transaction().reference = params.reference
        viewModel.successEvents.postValue(params.redirectUrl)
        viewModel.loading.postValue(null)
    } catch (e: SSLException) {
        viewModel.postRetry(PayPalRetryEvent(viewModel))
    } catch (e: PaymentException) {
        viewModel.handleFailure(PayPalOnErrorListener(viewModel))
    } catch (e: Exception) {
        viewModel.handleError(e, PaymentMethodType.PAY_PAL)
    }
}
