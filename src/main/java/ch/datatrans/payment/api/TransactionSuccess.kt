package ch.datatrans.payment.api

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod

/**
 * A transaction that the payment server accepted. savedPaymentMethod is set when the server saved
 * the payment method under an alias.
 */
class TransactionSuccess(
    val mobileToken: String,
    val transactionId: String?,
    val paymentMethodType: PaymentMethodType,
    val savedPaymentMethod: SavedPaymentMethod?
)
