/*
 * Function objects that pass results into the summary activity's view model: a chosen payment
 * method starts the payment, and a string is stored as the terms URL.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import ch.mnc.zvv.oneapp.models.PaymentMethod

internal class HalftaxPlusCallback(
    private val activity: HalftaxPlusPurchaseSummaryActivity,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // A preorder that finds no contract to pay yet is retried after 1000, 2000 and 4000 ms.
        activity.viewModel.startPayment(
            activity = activity,
            paymentMethod = p1 as PaymentMethod,
            onSuccess = { activity.launchPaymentSuccess() },
            resumeDelay = 1000L
        )
    }
}

internal class HalftaxPlusTextCallback(
    private val activity: HalftaxPlusPurchaseSummaryActivity,
) : (String) -> Unit {
    override fun invoke(p1: String) {
        activity.viewModel.termsUrl.value = p1
    }
}
