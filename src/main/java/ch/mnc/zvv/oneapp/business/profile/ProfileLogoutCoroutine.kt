/*
 * Handles a logout request from the profile screen. When a CICO tracker is active and the payment
 * service holds a CEMBRA_PAY method, it shows a message that removal is not allowed during CICO;
 * otherwise it shows the logout confirmation, whose logout button runs a ScreenActionInvoker on
 * the activity.
 */
package ch.mnc.zvv.oneapp.business.profile

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxPaymentService
import ch.mnc.zvv.oneapp.business.common.ScreenActionInvoker
import ch.mnc.zvv.oneapp.integration.R
import dialogs.DialogUtils

class ProfileLogoutCoroutine(
    private val activity: ProfileActivity,
) {

    suspend fun run() {
        val viewModel = activity.viewModel
        val hasActiveCico = viewModel.cicoService.getCicoState().tracker != null
        // The payment service is cast and queried only while a tracker exists; the cast throws if
        // that service is not a ZalririxPaymentService.
        val isCembraPayRegistered = if (hasActiveCico) {
            (viewModel.cicoPaymentService as ZalririxPaymentService).hasPaymentMethodType(PaymentMethodType.CEMBRA_PAY)
        } else {
            false
        }

        if (isCembraPayRegistered) {
            // This message dialog is kept in the activity's progressDialog field, unlike the
            // confirmation below.
            activity.progressDialog = DialogUtils.showDialog(
                activity, R.string.cico_payment_removal_while_cico_in_progress_not_allowed
            )
        } else {
            DialogUtils.showDialog(
                activity,
                R.string.profile_logout_alert,
                R.string.logout_button,
                ScreenActionInvoker(activity, 23),
                R.string.cancel_button
            )
        }
    }
}
