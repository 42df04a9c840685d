package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.adapters.https.model.HttpRequest
import com.zalririx.sdk.internal.adapters.https.model.TrackerDataRest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.zalririx.sdk.internal.TrackingApiClient as ActivityUserApiMigrationHttpAdapter

internal class TrackerRegistrar(
    private val trackerHttpAdapter: TrackerHttpAdapter,
    val eventsHttpAdapter: ActivityUserApiMigrationHttpAdapter,
    val trackerActiveMonitor: TrackerActiveMonitor,
    private val sdkScope: CoroutineScope,
) {

    suspend fun requestTrackerId(): ApiOutcome<TrackerId> =
        trackerHttpAdapter.getTracker().map { trackerRest -> TrackerId.create(trackerRest.id) }

    /**
     * Returns a function that, for a given callback, launches the registration in [sdkScope].
     */
    fun startRegistration(): ((TrackerId) -> Unit) -> Unit = { callback ->
        sdkScope.launch {
            // Keeps retrying until a tracker id is delivered; the only way out of the loop is the
            // return after the callback.
            while (true) {
                // When this yields false, nothing is requested and the loop waits again.
                if (trackerActiveMonitor.waitForSubscription()) {
                    requestTrackerId().then { trackerId ->
                        eventsHttpAdapter.setTrackerId(trackerId)
                        callback(trackerId)
                        // Non-local return ends the launched coroutine, so each launch invokes the
                        // callback at most once.
                        return@launch
                    }
                }
            }
        }
    }

    /**
     * The resolution of TRACKING_ELSEWHERE: the tracker that is active elsewhere is closed with a
     * CLOSED_ELSEWHERE checkout, and the callback hears whether that worked.
     */
    fun createRegistrationCallback(): ((Boolean) -> Unit) -> Unit = { callback ->
        sdkScope.launch {
            val closed = when (val trackerId = requestTrackerId()) {
                is ApiSuccess -> eventsHttpAdapter.sendCheckoutEventSuspend(trackerId.value) is ApiSuccess
                is ApiFailure -> false
            }
            callback(closed)
        }
    }
}

/**
 * Runs the block with the value of a successful outcome; a failure runs nothing.
 */
private inline fun <V> ApiOutcome<V>.then(block: (V) -> Unit) {
    if (this is ApiSuccess) {
        block(value)
    }
}
