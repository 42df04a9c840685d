/*
 * Previews the user's payments, takes their payment profiles and wraps them with toResult.
 */
package com.zalririx.sdk.internal

internal class PaymentProfilesFetcher(private val paymentsHolder: UserPaymentsAdapter) {
    suspend fun fetch() = paymentsHolder.previewUserPayments().getPaymentProfiles().toResult()
}
