/*
 * A payment provider that adds a country code and keeps merchantId nullable.
 */
package com.zalririx.sdk.api.domains.user.payment

interface MobilePayPaymentProvider : PaymentProvider {
    val countryCode: String
}
