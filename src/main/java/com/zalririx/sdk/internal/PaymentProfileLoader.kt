/*
 * Wraps the payment profile request as a suspend function, returning the Retrofit response from
 * the holder's api as is.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import retrofit2.Response

internal class PaymentProfileLoader(private val holder: PaymentApiClient) : suspend () -> Response<PaymentProfile> {
    override suspend fun invoke(): Response<PaymentProfile> {
        return holder.api.getPaymentProfile()
    }
}
