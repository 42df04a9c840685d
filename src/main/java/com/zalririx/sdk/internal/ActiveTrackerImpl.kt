/*
 * Runs tracker check-ins and active-tracker lookups through a Retrofit TrackerApi, wrapping each
 * request in HttpRequest.execute to get an ApiOutcome. Every check-in gets a fresh idempotency key
 * and, on success or failure, starts a background telemetry event tagged with that key. Lookups
 * send the stored tracking token.
 */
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
import com.zalririx.sdk.internal.adapters.https.model.TrackerDataRest

internal class ActiveTrackerImpl(
    authorized: Retrofit,
    private val sdkScope: CoroutineScope,
    private val trackingTokenStorage: TrackingTokenStorage,
    private val uuidSource: EventMarker,
    private val telemetryService: TelemetryRepository
) : PassMarker, TrackerHttpAdapter {

    /**
     * Created once per instance from the authorized Retrofit, so every request here uses that
     * client's configuration.
     */
    private val trackerApi = authorized.create(TrackerApi::class.java)

    suspend fun checkIn(positions: CheckInParamsWithPositions): ApiOutcome<TrackerDataRest> {
        // A new key for each call; the same value goes into the request and its telemetry event,
        // so the two can be matched.
        val idempotencyKey = uuidSource.getRandomUuid()
        return when (val result = HttpRequest.execute { CheckInStarter(this, idempotencyKey, positions)() }) {
            is ApiSuccess -> {
                // Launched on sdkScope and not joined, so the outcome is returned without waiting
                // for the telemetry to be recorded.
                sdkScope.launch { RecordTelemetryEventCoroutine(this@ActiveTrackerImpl, type = TelemetryEvent.Type.CheckInSuccess, idempotencyKey = idempotencyKey).run() }
                result
            }

            is ApiFailure -> {
                // Failure telemetry also carries the error's kind and message, joined by one
                // space.
                sdkScope.launch { RecordTelemetryEventCoroutine(this@ActiveTrackerImpl, type = TelemetryEvent.Type.CheckInFailed, idempotencyKey = idempotencyKey, message = "${result.value.kind} ${result.value.message}").run() }
                result
            }
        }
    }

    /**
     * Read-only access to the constructor dependencies for code that holds this instance.
     */
    internal val scope: CoroutineScope get() = sdkScope
    internal val trackerClient: TrackerApi get() = trackerApi
    internal val telemetryRepository: TelemetryRepository get() = telemetryService
    internal val idGenerator: EventMarker get() = uuidSource
    internal val trackerIdStore: TrackingTokenStorage get() = trackingTokenStorage

    /**
     * Each create is a full check-in, with its own idempotency key and telemetry event.
     */
    override suspend fun createTracker(positions: CheckInParamsWithPositions): ApiOutcome<TrackerDataRest> =
        checkIn(positions)

    /**
     * The server's active tracker, owned when the tracking token that the last check-in stored is its own; before any
     * check-in the token is empty, as in the event uploads.
     */
    override suspend fun getActiveTracker(): ApiOutcome<TrackerDataRest> {
        val trackingToken = trackingTokenStorage.getToken() ?: ""
        return HttpRequest.execute { trackerApi.getActiveTracker(trackingToken) }
    }

    override suspend fun getTracker(): ApiOutcome<TrackerDataRest> = getActiveTracker()
}
