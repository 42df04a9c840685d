/*
 * Starts a MobilePay authorization in the background: it builds an app callback URL from the
 * transaction's callback scheme, wraps it in an init request config and launches paymentTask on
 * the repository's coroutine scope.
 */
package ch.datatrans.payment

import ch.datatrans.payment.paymentmethods.AuthorizationInitRequestConfig
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import kotlinx.coroutines.launch

fun mobilePayAuthCoroutine(viewModel: PaymentViewModel) {
    val state = viewModel.stateLazy.value
    val paymentContext = state.paymentContext
    with(paymentContext) {
        val mobilePayInitRedirectMerchantUrl =
            PaymentMethodType.MOBILE_PAY.generateAppCallbackUrl(state.transaction().options.appCallbackScheme!!)
        val initRequestConfig = AuthorizationInitRequestConfig(mobilePayInitRedirectMerchantUrl)
        val repository = repository
        val paymentMethodDetails = paymentMethodType
        val action = PaymentRequestAction(this, initRequestConfig, null)
        repository.scope.launch {
            paymentTask(action, repository, false, paymentMethodDetails)
        }
    }
}
