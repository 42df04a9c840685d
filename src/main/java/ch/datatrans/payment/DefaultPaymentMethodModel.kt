package ch.datatrans.payment

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.mnc.zvv.oneapp.integration.R

/**
 * A row of the payment method list. Logos are not loaded from the network, so logoUrl is null
 * and the row shows contentDescription.
 */
internal class DefaultPaymentMethodModel(
    val paymentMethodType: PaymentMethodType,
    val contentDescription: String,
    val onSelected: () -> Unit
) {
    val logoUrl: String? = null

    val iconRes: Int = when {
        paymentMethodType.isCreditCard() -> R.drawable.dtpl_ic_card
        paymentMethodType == PaymentMethodType.GOOGLE_PAY || paymentMethodType == PaymentMethodType.SAMSUNG_PAY ||
            paymentMethodType == PaymentMethodType.TWINT -> R.drawable.dtpl_ic_wallet
        else -> R.drawable.dtpl_ic_other
    }
}
