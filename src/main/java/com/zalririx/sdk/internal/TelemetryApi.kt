/*
 * Retrofit endpoint that posts a batch of telemetry events and returns the raw, undecoded
 * response.
 */
package com.zalririx.sdk.internal

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

internal interface TelemetryApi {
    @POST("v1/mobileTelemetry/events")
    suspend fun sendTelemetryEvents(
        @Body events: TelemetryEventsRest
    ): Response<ResponseBody>
}
