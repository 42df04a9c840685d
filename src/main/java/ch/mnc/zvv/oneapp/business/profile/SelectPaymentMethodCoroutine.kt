/*
 * Asks the check-in/out service to select a payment method by its alias and reports localized
 * failures, with payment errors shown as a snackbar and unpaid-companion errors as an error
 * dialog.
 */
package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.business.cico.services.CicoUnpaidCompanionException
import ch.mnc.zvv.oneapp.business.cico.services.LocalizedServiceException
import ch.mnc.zvv.oneapp.business.cico.services.PaymentErrorException
import ch.mnc.zvv.oneapp.helpers.AppHelpers
import ch.mnc.zvv.oneapp.models.PaymentMethod
import dialogs.DialogUtils

internal suspend inline fun PaymentMethodsActivity.selectPaymentMethodCoroutine(method: PaymentMethod) {
    try {
        cicoService.value.setSelectedPaymentMethod(method.aliasPaymentMethod)
    } catch (exception: LocalizedServiceException) {
        // Other LocalizedServiceException subtypes match neither branch, so they are caught and
        // end here with no message shown.
        when (exception) {
            is PaymentErrorException -> AppHelpers.showSnackbar(exception.resolveMessage())
            is CicoUnpaidCompanionException -> DialogUtils.showErrorDialog(this, exception.resolveMessage())
        }
    }
}
