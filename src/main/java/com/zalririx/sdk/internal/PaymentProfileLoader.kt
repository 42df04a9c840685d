package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal

internal class PaymentProfileLoader(private val holder: PaymentApiClient) {
    /**
     * Returns the API outcome unchanged, with no mapping or retry.
     */
    suspend fun load(): Outcome<PaymentProfileRest, ErrorResponseInternal> {
        return holder.api.getPaymentProfile()
    }
}
