package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.customerCare.CustomerCareRequest
import com.zalririx.sdk.api.domains.customerCare.CustomerCareResult
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl

/**
 * The adapter that sends customer care requests to the server.
 */
internal interface CustomerCareSender : TrackingMarker {
    suspend fun sendCustomerCareRequest(request: CustomerCareRequest): Outcome<CustomerCareResult, ErrorResponseImpl>
}

/** Sends through the adapter that the provider is handed as a [TrackingMarker]. */
internal suspend fun TrackingMarker.sendCustomerCareRequest(request: CustomerCareRequest) =
    (this as CustomerCareSender).sendCustomerCareRequest(request)

/** The body of a customer care request, one subtype per request variant. */
internal typealias CustomerCareRequestBody = CustomerCareRequest2

/** The body of a forgotten check-out request. */
internal typealias ForgottenCheckoutCareBody = ForgottenCheckout
