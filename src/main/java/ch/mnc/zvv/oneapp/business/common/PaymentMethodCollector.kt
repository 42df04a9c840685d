package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.models.PaymentMethod

/**
 * Submits the payment method held in [resultLiveData].
 */
internal suspend fun OrderBaseActivity.collectPaymentMethod() {
    // The cast is nullable, so an unset value reaches submitPayment as null.
    val paymentMethod = resultLiveData.value as PaymentMethod?
    OrderBaseActivity.submitPayment(this, paymentMethod)
}
