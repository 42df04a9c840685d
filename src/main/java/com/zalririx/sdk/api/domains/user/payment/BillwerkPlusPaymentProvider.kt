/*
 * A payment provider that adds a country code and keeps merchantId nullable.
 */
package com.zalririx.sdk.api.domains.user.payment

interface BillwerkPlusPaymentProvider : PaymentProvider {
    val countryCode: String
}
