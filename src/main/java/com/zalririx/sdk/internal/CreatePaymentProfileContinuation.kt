/*
 * Suspendable call that creates a payment profile for profileId with the given methods and maps
 * the reply through ApiResultMapper.toResult.
 */
package com.zalririx.sdk.internal

internal class CreatePaymentProfileContinuation(
        val paymentsHolder: UserPaymentsAdapter,
        val profileId: String,
        val paymentMethods: Set<String>,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return ApiResultMapper.toResult(
                paymentsHolder.previewUserPayments.createPaymentProfile(profileId, paymentMethods)
        )
    }
}
