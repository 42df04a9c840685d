/*
 * Fetches the payment profile through previewUserPayments and converts the result to an
 * ApiOutcome.
 */
package com.zalririx.sdk.internal

internal class PaymentProfileLambda(private val service: UserPaymentsAdapter) {
    suspend operator fun invoke(): ApiOutcome {
        val result = service.previewUserPayments.getPaymentProfile()
        return result.toApiOutcome()
    }
}
