/*
 * Runs one Google Pay authorization. It builds a payment request and authorizes it against the
 * view model's session, then stores the result. It then either completes the payment with the
 * token or passes the token and card expiry to the card processor. Each failure type is routed
 * back to a different view-model handler.
 */
package ch.datatrans.payment

import ch.datatrans.payment.paymentmethods.CardExpiryDate
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import javax.net.ssl.SSLException
import kotlinx.coroutines.CoroutineScope

/**
 * Routine containing the logic of a GooglePay payment flow.
 */
internal class GooglePayFlowCoroutine(
    private val viewModel: GooglePayViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // A prepared request is copied field by field; only when it is null is the request
            // built from transaction data, which must then be non-null.
            val request =
                viewModel.paymentInfo().preparedRequest?.let {
                    PaymentRequest(
                        it.merchantId, it.merchantName, it.countryCode, it.currencyCode,
                        it.totalPrice, it.allowedNetworks
                    )
                } ?: PaymentRequestFactory.create(viewModel.paymentInfo().transactionData!!)
            val result = ResultProvider.get().authorize(
                request, viewModel.session!!, PaymentMethodType.GOOGLE_PAY
            )

            viewModel.authorizationResult = result
            // A null isComplete counts as incomplete.
            if (result.isComplete == true) {
                viewModel.complete(result.token)
            } else {
                val expiryDate: CardExpiryDate = result.expiryDate
                viewModel.cardProcessor.process(result.token, expiryDate)
            }
        } catch (exception: SSLException) {
            // An SSL failure sends the user back to payment selection instead of the generic error
            // handler.
            viewModel.postSignal(PaymentSelectionFragmentSignal(viewModel))
        } catch (exception: PaymentException) {
            viewModel.handlePaymentException()
        } catch (exception: Exception) {
            viewModel.handleError(exception)
        }
    }
}
