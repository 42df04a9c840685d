/*
 * Asks the user to update a stored HTA payment alias when the view model returns one. Confirming
 * opens the payment method screen for a result, and cancelling deletes the saved payment.
 */
package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.integration.R
import dialogs.DialogUtils

internal suspend fun HomeActivity.checkSavedPaymentMethod() {
    // A null from the view model means no dialog is shown.
    viewModel3.getHtaPaymentAlias()?.apply {
        DialogUtils.actOnUserResponse(
            this@checkSavedPaymentMethod, R.string.halbtax_plus_now_valid_ask_update_cico, R.string
                .popup_ok_button,
            {
                // The alias and expiry values are read from the returned object through apply. The
                // result arrives under the UPDATE_CICO request code.
                startActivityForResult(
                    DialogUtils.getHtaPaymentMethodScreenIntent(
                        baseContext,
                        alias,
                        expirationMonth,
                        expirationYear,
                    ), TransactionRequestType.UPDATE_CICO.intentCode
                )
            }, R.string.cancel_button, { deleteSavedPaymentForHta() }
        )
    }
}
