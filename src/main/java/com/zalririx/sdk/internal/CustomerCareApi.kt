/*
 * Retrofit endpoint that posts a customer care request body and returns the raw response body as
 * is.
 */
package com.zalririx.sdk.internal

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

internal interface CustomerCareApi {

    @POST("v1/customerCare/requests")
    suspend fun createCustomerCareRequest(@Body request: CustomerCareRequest2): Response<ResponseBody>
}
