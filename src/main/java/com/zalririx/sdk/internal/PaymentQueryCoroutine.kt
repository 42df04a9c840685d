/*
 * Creates a payment profile from a draft, passing an empty map.
 */
package com.zalririx.sdk.internal

internal class PaymentQueryCoroutine(
    private val holder: PaymentApiClient,
) {
    suspend operator fun invoke() =
        holder.api.createPaymentProfileFromDraft(emptyMap())
}
