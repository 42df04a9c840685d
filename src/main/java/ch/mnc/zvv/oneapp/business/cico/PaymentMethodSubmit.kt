/*
 * Saves a chosen payment method for PaymentViewModel and hides the progress dialog, both after a
 * successful save and after a LocalizedServiceException.
 */
package ch.mnc.zvv.oneapp.business.cico

import androidx.appcompat.app.AlertDialog as m_2
import androidx.appcompat.app.AppCompatActivity as p_2
import ch.mnc.zvv.oneapp.business.cico.services.CicoUnpaidCompanionException
import ch.mnc.zvv.oneapp.business.cico.services.LocalizedServiceException
import ch.mnc.zvv.oneapp.business.cico.services.PaymentErrorException
import ch.mnc.zvv.oneapp.helpers.AppHelpers
import ch.mnc.zvv.oneapp.models.PaymentMethod
import dialogs.DialogUtils

suspend fun PaymentViewModel.submitPaymentMethod(result: PaymentMethod, progress: m_2, thisWith: p_2) {
    try {
        savePaymentMethod(result)
        DialogUtils.hideProgress(progress)
    } catch (e: LocalizedServiceException) { // === custom service exception
        DialogUtils.hideProgress(progress)
        // A payment error shows a snackbar and an unpaid-companion error shows a dialog on the
        // given activity; other subtypes show nothing.
        when (e) {
            is PaymentErrorException -> AppHelpers.showSnackbar(e.resolveMessage())
            is CicoUnpaidCompanionException -> DialogUtils.showErrorDialog(thisWith, e.resolveMessage())
        }
        return
    }
}
