/*
 * Looks up the first sorted payment method flagged isHTA. If it carries an alias payment method,
 * it asks the user whether to save that alias; otherwise it sets askHtaLaterPref and closes the
 * activity.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl
import dialogs.DialogUtils

internal suspend fun HalftaxPlusActivationActivity.checkAliasPaymentCoroutine() {
    val pl =
        (paymentViewModel.value as PaymentMethodRepositoryImpl).loadSortedPaymentMethods()
    val htaPaymentMethod = pl.firstOrNull { it.isHTA }
    val aliasPaymentMethod = htaPaymentMethod?.aliasPaymentMethod

    if (aliasPaymentMethod != null && htaPaymentMethod != null) {
        DialogUtils.showConfirmDialog(
            this@checkAliasPaymentCoroutine, R.string.halbtax_plus_valid_ask_update_cico,
            R.string.popup_ok_button, { savePaymentMethod(aliasPaymentMethod) },
            R.string.cancel_button, { finish() })
    } else {
        // The flag is set only on this branch; cancelling the dialog above just finishes without
        // setting it.
        askHtaLaterPref = true
        finish()
    }
}
