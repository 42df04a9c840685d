package ch.mnc.zvv.oneapp.business.home

import androidx.compose.runtime.h2_2
import ch.mnc.zvv.oneapp.integration.R
import dialogs.DialogUtils

internal suspend fun HomeActivity.warnExpiringPaymentMethods() {
    // The list is in sorted order. Each unflagged method that expires within a month gets its own
    // dialog.
    viewModel3.getPaymentMethodRepository().loadSortedPaymentMethods().forEach { pm ->
        if (pm.willExpireInOneMonth()) {
            // Flagged cards are stored by the hash of their alias
            val flagAlias: Int = pm.aliasPaymentMethod.alias.hashCode()
            // Cards whose alias hash is already in pmsWarningFlag are skipped.
            if (flagAlias !in pmsWarningFlag) {
                val message = getString(R.string.payment_method_expiration_warning, pm.maskedCardNumber)
                // Closing the dialog flags the card (h2_2 kind 22), so it is warned about once.
                DialogUtils.showMessageDialog(this@warnExpiringPaymentMethods, message, getString(R.string.popup_ok_button), {
                    // Confirming opens the credentials screen. The result comes back with the
                    // UPDATE_CARD code.
                    startActivityForResult(
                        DialogUtils.getCredentialsScreenIntent(baseContext, pm),
                        TransactionRequestType.UPDATE_CARD.intentCode,
                    )
                }, dismissAction = h2_2(22, this@warnExpiringPaymentMethods, pm))
            }
        }
    }
}
