/*
 * Sends one batch of stored events for a tracker to the backend. On success it deletes stored
 * events up to the batch's highest persistence id and maps the result to a SingleBatchResult.
 * flushEventsBatch uses sendTrackingEvents and gives two backend error codes their own handling.
 * flushLateEventsBatch uses the blocking send and treats every backend failure as ERROR. In both,
 * comparing the batch's maxPersistenceId with the limit argument decides between SUCCESS_MORE and
 * SUCCESS.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponse
import com.zalririx.sdk.internal.domains.events.CheckoutEvent
import com.zalririx.sdk.internal.domains.events.CloseEvent
import com.zalririx.sdk.internal.CheckInRequest as Event

/**
 * Sends stored tracking events for one tracker in batches of at most 100. Events are deleted
 * locally only after the backend accepts them, and the returned SingleBatchResult tells the caller
 * whether to flush again.
 */
internal class SingleEventsBatchFlusher(
    val eventsSqliteAdapter: EventsStore,
    val eventsHttpAdapter: TrackerIdProvider,
    val journeyTracking: JourneyTrackingImpl,
    val stateChangeEventListener: (Event) -> Unit

) {
    private val tag = "SingleEventsBatchFlusherImpl"

    fun flushEventsBatch(trackerId: TrackerId, limit: Long): SingleBatchResult {
        // 100 is the batch size; an empty result returns before any network call.
        val events = eventsSqliteAdapter.loadEvents(trackerId, 100)

        if (events.isEmpty) {
            Logger.debug(
                tag,
                "flushEventsBatch() no events to flush"
            )
            return SingleBatchResult.SUCCESS
        }
        try {
            Logger.debug(
                tag,
                "flushEventsBatch() will send ${events.events.size} events with maxPersistenceId=${events.maxPersistenceId()}"
            )
            val outcome = eventsHttpAdapter.sendTrackingEvents(trackerId, events.events)

            when (outcome) {
                is OutcomeSuccess -> {
                    // Deletion uses the batch's highest persistence id rather than the event list.
                    eventsSqliteAdapter.deleteEventsUpTo(
                        trackerId,
                        events.maxPersistenceId()
                    )
                }

                is Failure -> {
                    // The cast expects every failure to carry an ErrorResponse. Any other error
                    // type throws ClassCastException, which the catch below turns into ERROR.
                    val apiError: ErrorResponse = outcome.error as ErrorResponse
                    when (apiError.code) {
                        // Tracking token does not match
                        67207185 -> {
                            val message =
                                "Tracking token does not match. Calling deleteAllEventsForTracker($trackerId)"
                            Logger.error(
                                tag,
                                message
                            )
                            // The tracker's stored events are dropped, listeners get
                            // TrackingElsewhereEvent, and tracking is moved to not ready with
                            // TRACKING_ELSEWHERE. The result is then SUCCESS rather than an error
                            // value.
                            eventsSqliteAdapter.deleteAllEventsForTracker(trackerId)
                            stateChangeEventListener(TrackingElsewhereEvent)
                            journeyTracking.trackingController.requestNotReadyStateForReason(JourneyTracking.NotReadyReason.TRACKING_ELSEWHERE)
                            return SingleBatchResult.SUCCESS
                        }

                        // Tracker is already closed
                        67207169 -> {
                            // The listener gets CheckingOutDoneEvent, and the batch stays stored
                            // because nothing is deleted on this path.
                            stateChangeEventListener(CheckingOutDoneEvent(trackerId))
                            return SingleBatchResult.ERROR_TRACKER_CLOSED
                        }

                        else -> {
                            Logger.error(
                                tag,
                                "flushEventsBatch() unexpected error from backend: ${apiError.message}"
                            )
                            return SingleBatchResult.ERROR
                        }
                    }

                }
            }
        } catch (t: Throwable) {
            // Exceptions from the send or the delete are logged only when Logger.enabled is set,
            // and always end as ERROR.
            if (Logger.enabled) {
                Log.d(tag, "Error flushing event batch: ${t.message}", t)
            }
            return SingleBatchResult.ERROR
        }

        // The close check runs before the checkout check, so a batch holding both reports
        // SUCCESS_CLOSE_SENT.
        events.events?.forEach { event ->
            if (event is CloseEvent) {
                return SingleBatchResult.SUCCESS_CLOSE_SENT
            }
        }
        events.events?.forEach { event ->
            if (event is CheckoutEvent) {
                return SingleBatchResult.SUCCESS_CHECKOUT_SENT
            }
        }

        // For example, with limit 250, a maxPersistenceId of 100 gives SUCCESS_MORE, while 250 or
        // above gives SUCCESS.
        return if (events.maxPersistenceId() < limit) {
            SingleBatchResult.SUCCESS_MORE
        } else {
            SingleBatchResult.SUCCESS
        }
    }

    fun flushLateEventsBatch(trackerId: TrackerId, limit: Long): SingleBatchResult {
        Logger.debug(
            tag,
            "flushLateEventsBatch()"
        )
        // Same batch size of 100 as flushEventsBatch.
        val events = eventsSqliteAdapter.loadEvents(trackerId, 100)

        if (events.isEmpty) {
            return SingleBatchResult.SUCCESS
        }

        try {
            Logger.debug(
                tag,
                "flushLateEventsBatch() will send ${events.events.size} events with maxPersistenceId=${events.maxPersistenceId()}"
            )
            val outcome = eventsHttpAdapter.sendTrackingEventsBlocking(trackerId, events.events)
            when (outcome) {
                is OutcomeSuccess -> {
                    eventsSqliteAdapter.deleteEventsUpTo(
                        trackerId,
                        events.maxPersistenceId()
                    )
                }

                is Failure -> {
                    // Every backend failure ends here, including the two codes handled in
                    // flushEventsBatch. Nothing is deleted and no listener is called.
                    val apiError: ErrorResponse = outcome.error as ErrorResponse
                    Logger.debug(
                        tag,
                        "flushLateEventsBatch() unexpected error from backend: ${apiError.message}"
                    )
                    return SingleBatchResult.ERROR
                }
            }

        } catch (t: Throwable) {
            if (Logger.enabled) {
                Log.d(tag, "Error flushing late event batch: ${t.message}", t)
            }
            return SingleBatchResult.ERROR
        }

        // Same limit rule as flushEventsBatch, but without the close or checkout checks.
        return if (events.maxPersistenceId() < limit) {
            SingleBatchResult.SUCCESS_MORE
        } else {
            SingleBatchResult.SUCCESS
        }
    }
}
