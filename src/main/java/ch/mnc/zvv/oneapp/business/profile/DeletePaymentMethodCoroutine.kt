/*
 * Handles a request to delete a payment method from PaymentMethodsActivity. HTA entries open the
 * matching HTA Plus balance. A payment method in use by a running check-in only gets an
 * informational dialog. Any other payment method first asks for confirmation, and
 * PaymentMethodAction with code 1 runs only after the user agrees.
 */
package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusBalanceStore
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusNavigator
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.PaymentMethod
import dialogs.showDialog
import di.AppComposables

suspend fun deletePaymentMethodCoroutine(activity: PaymentMethodsActivity, paymentMethod: PaymentMethod) {
    val isHtaPlusPayment = paymentMethod.aliasPaymentMethod.alias == PaymentMethod.dummyHtaAlias
    val isRealHtaPayment = paymentMethod.isHTA
    if (isHtaPlusPayment || isRealHtaPayment) {
        // HTA payment methods are not deleted here; open the matching HTA Plus balance instead
        val balanceStore = AppComposables.getFromKoin(null, HalftaxPlusBalanceStore::class.java)
        // The dummy-alias entry matches the first HTA not yet available as a payment method, and
        // the real HTA entry matches the first one that is. With no match, nothing opens.
        balanceStore.htas.firstOrNull { (isHtaPlusPayment && !it.availableAsPaymentMethod) || (isRealHtaPayment && it.availableAsPaymentMethod) }
            ?.let { hta ->
                HalftaxPlusNavigator.open(activity, hta)
            }
        return
    }
    val viewModel = activity.viewModel
    // A non-null cicoState tracker means a check-in is in progress.
    val insideCico = viewModel.userService.cicoState.tracker != null
    // the payment method is only checked while a check-in is running
    val zalririxPaymentMethod = insideCico && viewModel.ticketService.isZalririxPaymentMethod(paymentMethod)
    if (zalririxPaymentMethod) {
        activity.progressDialog = showDialog(
            activity = activity,
            desRes = R.string.cico_payment_removal_while_cico_in_progress_not_allowed
        )
    } else {
        // Cancelling just closes the dialog, so the payment method stays.
        showDialog(
            activity = activity,
            desRes = R.string.settings_confirm_delete_payment_alias, positiveBtn = R.string.delete_button, positiveCallBack = PaymentMethodAction(activity, paymentMethod, 1),
            negativeBtn = R.string.cancel_button
        )
    }
}
