package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.https.model.HttpRequest
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.zalririx.sdk.internal.ApiFailure
import com.zalririx.sdk.internal.ApiOutcome
import com.zalririx.sdk.internal.ApiSuccess
import retrofit2.Retrofit

internal class ActiveTrackerImpl(
    authorized: Retrofit,
    private val sdkScope: CoroutineScope,
    private val trackingTokenStorage: TrackingTokenStorage,
    private val uuidSource: EventMarker,
    private val telemetryService: TelemetryRepository
) : PassMarker {

    /**
     * The API proxy is created once per instance from the authorized Retrofit.
     */
    private val trackerApi = authorized.create(TrackerApi::class.java)

    suspend fun checkIn(positions: CheckInParamsWithPositions): ApiOutcome {
        // One key per check-in, sent with the request and reused for its telemetry event so the
        // two can be matched.
        val idempotencyKey = uuidSource.getRandomUuid()
        return when (val result = HttpRequest.execute(CheckInStarter(this, idempotencyKey, positions))) {
            is ApiSuccess -> {
                // Telemetry runs in the SDK scope and is not awaited, so the outcome is returned
                // without waiting on it.
                sdkScope.launch { RecordTelemetryEventCoroutine(this@ActiveTrackerImpl, type = TelemetryEvent.Type.CheckInSuccess, idempotencyKey = idempotencyKey).run() }
                result
            }

            is ApiFailure -> {
                // The failure message is the error kind and message joined by a space.
                sdkScope.launch { RecordTelemetryEventCoroutine(this@ActiveTrackerImpl, type = TelemetryEvent.Type.CheckInFailed, idempotencyKey = idempotencyKey, message = "${result.value.kind} ${result.value.message}").run() }
                result
            }
        }
    }
}
