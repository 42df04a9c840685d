/*
 * Deletes the given payment method through the view model, then casts cicoService's value to
 * ZalririxPaymentService to refresh its selected method; a null paymentMethod throws before
 * anything is deleted.
 */
package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.business.cico.services.ZalririxPaymentService
import ch.mnc.zvv.oneapp.models.PaymentMethod

class PaymentMethodDeleteCoroutine(
    private val activity: PaymentMethodsActivity,

    private val paymentMethod: PaymentMethod?
) {
    suspend fun execute() {
        activity.viewModel.deletePaymentMethod(paymentMethod!!)
        (activity.cicoService.value as ZalririxPaymentService).refreshSelectedPaymentMethod()
    }
}
