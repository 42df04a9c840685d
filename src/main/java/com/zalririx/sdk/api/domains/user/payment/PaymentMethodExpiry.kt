package com.zalririx.sdk.api.domains.user.payment

/**
 * When a card runs out.
 */
interface PaymentMethodExpiry {
    val month: Int
    val year: Int
}
