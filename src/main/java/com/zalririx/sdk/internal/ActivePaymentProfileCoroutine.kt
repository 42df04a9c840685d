/*
 * Suspend function object that, when invoked, returns the active payment profile fetched through
 * the client's api.
 */
package com.zalririx.sdk.internal

internal class ActivePaymentProfileCoroutine(
    private val paymentApiClient: PaymentApiClient
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return paymentApiClient.api.getActivePaymentProfile()
    }
}
