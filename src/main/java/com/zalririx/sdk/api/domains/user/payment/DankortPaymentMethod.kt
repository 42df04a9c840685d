/*
 * A card payment method that carries its expiry and masked card number.
 */
package com.zalririx.sdk.api.domains.user.payment

interface DankortPaymentMethod : PaymentMethod {
    val expiry: PaymentMethodExpiry
    val maskedCreditCard: String
}
