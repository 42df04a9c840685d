/*
 * Shows progress, hands the chosen saved payment method to the payment service, then closes the
 * activity.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxPaymentService

internal suspend fun HalftaxPlusActivationActivity.savePaymentMethodCoroutine(savedPaymentMethod: SavedPaymentMethod) {
    showProgress()
    (viewModel.value as ZalririxPaymentService).setSelectedPaymentMethod(savedPaymentMethod)
    finish()
}
