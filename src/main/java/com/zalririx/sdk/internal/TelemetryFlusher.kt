/*
 * Uploads stored telemetry events in batches and deletes those that were sent.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl

internal class TelemetryFlusher(
    private val telemetrySqliteAdapter: TelemetrySource,
    private val telemetryHttpAdapter: TelemetryUploader,
) {
    companion object {
        private const val TAG = "TelemetryFlusher"
        const val EVENT_FLUSH_BATCH_SIZE = 100
    }

    /**
     * Returns the first upload failure other than 400 and keeps those events stored. Any exception
     * becomes an ApiFailure wrapping it.
     */
    suspend fun flush(flushInstant: Instant): Outcome<Unit, ErrorResponseImpl> {
        return try {
          // events older than seven days are dropped without being sent
          telemetrySqliteAdapter.deleteEventsBefore(flushInstant.subtract(Duration.ofMillis(604800000L)))

          while (true) {
              val events = telemetrySqliteAdapter.selectEventsBefore(flushInstant)
              if (events.isEmpty()) {
                  break
              }

              Logger.debug(TAG, "Sending ${events.size} events")
              var r = telemetryHttpAdapter.uploadTelemetry(events)

              // A 400 response is treated as success, so that batch is deleted rather than
              // retried.
              if (r is ApiFailure && r.error.status == 400) {
                  Logger.debug(TAG, "400 error, mapping to success so events will be deleted")
                  r = ApiSuccess(Unit)
              }

              if (r is ApiFailure) {
                  return r
              }

              // The cutoff for deletion is the createdAt of the batch's last event, not
              // flushInstant.
              val lastCreatedAt = events.last().createdAt
              Logger.debug(TAG, "Deleting ${events.size} events up to $lastCreatedAt")
              telemetrySqliteAdapter.deleteEventsBefore(lastCreatedAt)

              // A batch of exactly 100 events starts another round, while 37 events ends the loop.
              if (events.size != EVENT_FLUSH_BATCH_SIZE) {
                  break
              }
          }

          ApiSuccess(Unit)
        } catch (e: Exception) {
            ApiFailure(ErrorResponseImpl(e))
        }
    }
}
