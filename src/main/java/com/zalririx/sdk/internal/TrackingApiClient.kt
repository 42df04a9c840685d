package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.CheckoutEvent
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import com.zalririx.sdk.internal.flatten as done
import kotlinx.coroutines.runBlocking
import retrofit2.Retrofit

/**
 * Sends checkout and tracking events of a tracker through the tracking API.
 */
internal class TrackingApiClient(
    authorized: Retrofit,
    private val serverClock: ServerClock,
    val trackingTokenStorage: TrackingTokenStorage,
    private val telemetryFlusher: TelemetryFlusher
) : TrackerIdProvider {
    /**
     * The API service is created once per client from the authorized Retrofit instance.
     */
    val trackingApi = authorized.create(TrackingApi::class.java)

    /**
     * Sends a checkout event with reason [CheckoutReason.CLOSED_ELSEWHERE] for the given tracker.
     *
     * @param trackerId The ID of the tracker associated with the checkout event.
     * @return An [ApiOutcome] holding [Unit] on success or an [ErrorResponseImpl] on failure.
     */
    override suspend fun sendCheckoutEventSuspend(trackerId: TrackerId): ApiOutcome<*> =
        ApiHelper.runCatching {
            // The timestamp comes from the server clock, which must be a ServerClockImpl for the
            // cast.
            val event = CheckoutEvent(
                fromWarning = false,
                reason = CheckoutReason.CLOSED_ELSEWHERE,
                eventSource = TrackingEventSource.USER,
                timestamp = (serverClock as ServerClockImpl).currentTime()
            )
            trackingApi.sendCheckoutEvent(trackerId.value(), event).run {
                when {
                    // Only 2xx responses count as success; any other code has its error body
                    // parsed into the failure.
                    isSuccessful -> ApiSuccess(body())
                    else -> ApiFailure(this.parseErrorResponse())
                }
            }
        }.finish()

    /**
     * Keeps the tracker id that the registration got, in the tracking token store.
     */
    suspend fun setTrackerId(trackerId: TrackerId) = trackingTokenStorage.assignId(trackerId.value())

    /**
     * Sends the tracking events, blocking the calling thread until the request completes.
     */
    override fun sendTrackingEvents(
        trackerId: TrackerId,
        trackingEvents: List<TrackingEvent>
    ): ApiOutcome<*> =
        ApiHelper.runCatching {
            // runBlocking holds the calling thread until the suspend call returns, even when
            // called from a coroutine.
            runBlocking {
                trackingApi.sendTrackingEvents(trackerId.value(), trackingEvents)
            }.run {
                when {
                    isSuccessful -> ApiSuccess(body())
                    else -> ApiFailure(this.parseErrorResponse())
                }
            }
        }.finish()

    /**
     * Sends the tracking events, blocking the calling thread until the request completes.
     */
    override fun sendTrackingEventsBlocking(
        trackerId: TrackerId,
        trackingEvents: List<TrackingEvent>
    ): ApiOutcome<*> =
        ApiHelper.runCatching {
            runBlocking {
                trackingApi.sendTrackingEvents(trackerId.value(), trackingEvents)
            }.run {
                when {
                    isSuccessful -> ApiSuccess(body())
                    else -> ApiFailure(this.parseErrorResponse())
                }
            }
        }.finish()

    /**
     * Posts a batch of tracking events with the stored tracking token, which the endpoint takes
     * as a query parameter; without a stored token the batch is sent with an empty one.
     */
    private suspend fun TrackingApi.sendTrackingEvents(trackerId: String, trackingEvents: List<TrackingEvent>) =
        sendEventBatch(trackerId, trackingTokenStorage.getToken() ?: "", trackingEvents)

    /**
     * Wraps a thrown error into an [ErrorResponseImpl], flattens the nested outcome
     * and drops the response body on success.
     */
    private fun ApiOutcome<*>.finish(): ApiOutcome<*> {
        // The cast requires every failure value reaching here to be a Throwable.
        val asResult: Outcome<ApiOutcome<Any?>, Any?> = when (this) {
            is ApiSuccess -> ApiSuccess(value as ApiOutcome<Any?>)
            is ApiFailure -> ApiFailure(ErrorResponseImpl(value as Throwable))
        }
        // Whatever the success value was, callers only ever get Unit; failures from done() pass
        // through unchanged.
        return when (val flushResult = asResult.done()) {
            is ApiSuccess -> ApiSuccess(Unit)
            is ApiFailure -> flushResult
        }
    }

}
