/*
 * Raises isLoading and shows the payment method sheet without basket or credit options, with
 * HalftaxPlusCallback taking the choice. It lowers isLoading as soon as show returns.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import ch.mnc.zvv.oneapp.business.common.PaymentMethodOptionsFragment

internal suspend fun HalftaxPlusPurchaseSummaryActivity.paymentCoroutine() {
    viewModel.isLoading.value = true
    PaymentMethodOptionsFragment.show(
        activity = this,
        showBasket = false,
        showCredit = false,
        callback = HalftaxPlusCallback(this),
        adapterFactory = null
    )
    viewModel.isLoading.value = false
}
