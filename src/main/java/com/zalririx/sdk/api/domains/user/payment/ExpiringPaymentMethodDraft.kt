package com.zalririx.sdk.api.domains.user.payment

/**
 * A draft of a card, which has an expiry date and a masked number.
 */
interface ExpiringPaymentMethodDraft : PaymentMethodDraft {
    val expiry: PaymentMethodExpiry
    val maskedCreditCard: String
}
