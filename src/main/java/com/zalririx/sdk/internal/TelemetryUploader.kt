/*
 * Sends a batch of telemetry events in one request and reports success or failure as an outcome
 * value instead of throwing.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import kotlinx.serialization.encodeToString
import retrofit2.Retrofit

internal class TelemetryUploader(
    retrofit: Retrofit
) : TelemetrySender {
    private val api = retrofit.create(TelemetryApi::class.java)

    suspend fun uploadTelemetry(events: List<TelemetryEvent>): Outcome<Unit, ErrorResponseImpl> = try {
        val telemetryEventRests = events.map { event ->
            TelemetryEventRest(event.type, event.createdAt, SerializationModules.defaultJson.encodeToString<Map<String, String>>(event.data))
        }
        val response = api.sendTelemetryEvents(TelemetryEventsRest(telemetryEventRests))
        if (response.isSuccessful) {
            ApiSuccess(Unit)
        } else {
            ApiFailure(response.parseErrorResponse())
        }
    } catch (e: Throwable) {
        ApiFailure(ErrorResponseImpl(e))
    }
}
