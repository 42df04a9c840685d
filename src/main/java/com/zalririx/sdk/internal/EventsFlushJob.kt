/*
 * Sends one batch of tracking events for a tracker, then flushes telemetry and logs that outcome.
 * PositionEvents are normalized before sending, and the owner supplies the API, the raw token and
 * the telemetry flush. The caller gets the batch response whatever the telemetry result is.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import outcome.ApiFailure
import outcome.ApiSuccess
import retrofit2.Response

internal class EventsFlushJob(
  private val owner: TrackingApiClient,
  private val trackerId: TrackerId,
  private val events: List<TrackingEvent>,
) {
  suspend fun send(): Response<*> {
    val tid = trackerId.value()
    val apiCall = owner.api
    val rawToken = owner.getTokenRaw()
    // Only PositionEvents are rewritten; every other event type is passed through unchanged and
    // order is kept.
    val providerEvents = events.map { event ->
      when (event) {
        is PositionEvent -> event.normalize()
        else -> event
      }
    }
    val result = apiCall.sendEventBatch(
      trackerId = tid,
      authorization = rawToken,
      providerEvents = providerEvents
    )
    val timestamp = Instant.now()
    // Runs after the batch call returns, whether that call succeeded or not; its result only
    // affects logging.
    val flushResult = owner.flushTelemetry(timestamp)
    when (flushResult) {
      is ApiSuccess -> {
        val telSuccess = flushResult.value
        Logger.debug(TAG, "flushed telemetry")
      }

      is ApiFailure -> {
        val telError = flushResult.value as ErrorResponseImpl
        Logger.info(TAG, "Error flushing telemetry")
      }
    }
    // The batch response is returned, not the telemetry result.
    return result
  }

  companion object {
    private const val TAG = "EventsHttpAdapter"
  }
}
