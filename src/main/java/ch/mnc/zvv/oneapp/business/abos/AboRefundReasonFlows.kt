package ch.mnc.zvv.oneapp.business.abos

import android.content.Intent
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.extensions.formatPrice
import ch.mnc.zvv.oneapp.integration.R
import dialogs.showMessageDialog

/**
 * The exchange reason: checks with the backend whether the travelcard can be exchanged. When it
 * can, the exchange wizard opens with the travelcard, its refund offer and the payment method, and
 * goes on to the last validity day; otherwise a message says no refund is possible.
 */
suspend fun AboRefundReasonActivity.exchangeWizardFlow(viewModel: AboOfferViewModel) {
    val check = viewModel.checkExchangeAbo()
    dismissProgress()
    val oldOffer = check.response?.esavOffer ?: viewModel.offer.get()
    if (check.result == ExchangeResultType.POSSIBLE && oldOffer != null) {
        startActivity(
            Intent(this, AboExchangeWizardActivity::class.java).putExtras(
                bundleOf(
                    "BUNDLE_ABO" to viewModel.abo,
                    AboExchangeWizardActivity.BUNDLE_OLD_OFFER to oldOffer,
                    "BUNDLE_PAYMENT_METHOD_TYPE" to (check.response?.paymentMethod ?: viewModel.paymentMethodType)
                )
            )
        )
    } else {
        showMessageDialog(R.string.abo_refund_reason_not_possible_message)
    }
}

/** Texts of the refund screens. */
object UiHelpers {
    /** The refund amount (in cents) with its currency, e.g. "CHF 12.50". */
    fun getRefundTextFormatted(currency: String?, amount: Int): String =
        listOfNotNull(currency, amount.formatPrice()).joinToString(" ")
}
