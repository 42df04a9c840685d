/*
 * Sends a customer care request through the HTTP adapter and turns the outcome into a
 * CustomerCareResult. A success returns the adapter's value unchanged, and a failure becomes an
 * ApiError carrying the error's code and message.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.customerCare.CustomerCareRequest
import com.zalririx.sdk.api.domains.customerCare.CustomerCareResult
import com.zalririx.sdk.api.services.customerCare.CustomerCareProvider
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponse
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.ApiFailure
import com.zalririx.sdk.internal.ApiSuccess

internal class CustomerCareProviderImpl(
    private val httpAdapter: TrackingMarker
) : CustomerCareProvider {
    override suspend fun send(request: CustomerCareRequest): CustomerCareResult {
        return when (val result = httpAdapter.sendCustomerCareRequest(request)) {
            is ApiSuccess -> result.value
            is ApiFailure                 -> {
                // A failure whose error is not an ErrorResponseImpl throws ClassCastException here
                // instead of yielding an ApiError.
                val error: ErrorResponse = result.error as ErrorResponseImpl
                CustomerCareResult.ApiError(error.code, error.message)
            }
        }
    }
}
