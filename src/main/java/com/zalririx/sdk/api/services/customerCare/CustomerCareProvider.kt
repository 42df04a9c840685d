package com.zalririx.sdk.api.services.customerCare

import com.zalririx.sdk.api.domains.customerCare.CustomerCareRequest
import com.zalririx.sdk.api.domains.customerCare.CustomerCareResult

/**
 * This interface defines a provider for sending customer care requests.
 */
public interface CustomerCareProvider {

    /**
     * This function is responsible for sending a customer care request.
     *
     * @param request The customer care request to be sent.
     * @return A CustomerCareResult indicating the success or failure of the request.
     */
    public suspend fun send(request: CustomerCareRequest): CustomerCareResult
}
