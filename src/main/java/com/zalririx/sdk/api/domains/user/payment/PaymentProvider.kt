package com.zalririx.sdk.api.domains.user.payment

/**
 * The payment service provider of a community, and the payment method types it takes.
 */
interface PaymentProvider {
    val merchantId: String?
    val currency: String
    val paymentMethodTypes: List<PaymentMethodType>
}
