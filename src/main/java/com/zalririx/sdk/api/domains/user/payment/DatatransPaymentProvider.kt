/*
 * A provider with a non-null merchantId, listing checkInPaymentMethodTypes beside the inherited
 * paymentMethodTypes.
 */
package com.zalririx.sdk.api.domains.user.payment

interface DatatransPaymentProvider : PaymentProvider {
    override val merchantId: String
    val checkInPaymentMethodTypes: List<PaymentMethodType>
}
