/*
 * Sends customer care requests through a Retrofit service created from the authorized client. Each
 * request variant becomes its own body type, and the HTTP result, any thrown exception and any
 * error body are collapsed into one Outcome.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.customerCare.CustomerCareRequest
import com.zalririx.sdk.api.domains.customerCare.CustomerCareResult
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.Outcome
import com.zalririx.sdk.internal.map
import com.zalririx.sdk.internal.mapFailure
import kotlin.runCatching
import com.zalririx.sdk.internal.flatten
import retrofit2.Retrofit

internal class CustomerCareRepository(authorized: Retrofit) : CustomerCareSender {
    private val service = authorized.create(CustomerCareApi::class.java)

    override suspend fun sendCustomerCareRequest(request: CustomerCareRequest): Outcome<CustomerCareResult, ErrorResponseImpl> =
        runCatching {
            val response = service.createCustomerCareRequest(request.toRequestBody())

            if (response.isSuccessful) {
                Outcome.Success(response.body())
            } else {
                Outcome.Failure(response.parseErrorResponse())
            }
        }.mapFailure {
            ErrorResponseImpl(it)
        }
            .flatten()
            .map {
                CustomerCareResult.Success
            }

    /**
     * Each of the three request variants maps to its own body type, and the email is sent as its
     * raw value.
     */
    private fun CustomerCareRequest.toRequestBody(): CustomerCareRequestBody = when (this) {
        is CustomerCareRequest.Generic -> GenericSupportRequest(
            subject,
            email.value,
            comment,
            partnerData
        )

        is CustomerCareRequest.JourneyRelated -> JourneyRelatedRequest(
            subject,
            journeyId,
            email.value,
            comment,
            partnerData
        )

        is CustomerCareRequest.ForgottenCheckout -> ForgottenCheckoutCareBody(
            journeyId,
            stationIdsToKeep,
            email.value,
            comment,
            partnerData
        )
    }
}
