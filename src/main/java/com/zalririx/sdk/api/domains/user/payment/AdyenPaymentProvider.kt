/*
 * A payment provider that overrides the nullable merchantId as non-null, and adds a country code.
 */
package com.zalririx.sdk.api.domains.user.payment

interface AdyenPaymentProvider : PaymentProvider {
    override val merchantId: String
    val countryCode: String
}
