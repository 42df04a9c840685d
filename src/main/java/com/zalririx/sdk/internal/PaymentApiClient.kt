/*
 * Wraps the payment profile Retrofit API, built from the authorized client, and turns its call
 * result into an Outcome.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.adapters.https.model.HttpRequest
import retrofit2.Retrofit

internal class PaymentApiClient(authorized: Retrofit) : ProfileMarker {

    val api: PaymentProfileApi = authorized.create(
        PaymentProfileApi::class.java
    )

    /**
     * Runs the delete call through HttpRequest.executeNullable; any success becomes
     * ApiSuccess(Unit), dropping the body, and failures pass through unchanged.
     */
    suspend fun submitPaymentMethod(
        profileId: PaymentProfileId,
        paymentMethodId: PaymentMethodId?
    ): Outcome<Unit, ErrorResponseImpl> =
        when (val result =
            HttpRequest.executeNullable { api.deletePaymentMethod(profileId.value(), paymentMethodId?.value().toString()) }) {
            is ApiSuccess -> ApiSuccess(Unit)
            is ApiFailure -> result
        }
}
