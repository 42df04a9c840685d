/*
 * Turns BeOut callbacks (push or poll received, scheduled, aborted, diagnostics, performed) into
 * DataEvents and forwards them to the tracker processor held by TrackersManager. It also relays
 * journey states from the tracking controller to registered BeOutJourneyListeners. Each public
 * on-method wraps a private builder in a lambda, which sendEvent runs only when a processor
 * exists. createDataEvent puts only the non-null arguments into the JSON data. The listener set is
 * shared by registerListener and onJourneyState, and both guard it with the set's own lock.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyState
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.beout.BeOutAbortReason
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Forwards BeOut events to the active tracker processor and passes journey state changes on to its listeners.
 */
internal class AnalyticsTracker(
  private val trackersManager: TrackersManager,
  journeyTrackingImpl: JourneyTrackingImpl,
  private val serverClock: ServerClock
) :
  CicoRequirementsSaveContinuation, JourneyStateListener {

  /**
   * Every access goes through synchronized(listeners). Adding the same listener twice keeps one
   * entry, because this is a set.
   */
  private val listeners: MutableSet<BeOutJourneyListener> = mutableSetOf()

  init {
    // This registers the tracker while it is still being constructed. listeners is declared above
    // this block, so it is already initialised if the controller calls onJourneyState during
    // addListener.
    journeyTrackingImpl.trackingController.addListener(this)
  }

  private fun createDataEvent(
    type: BeOutEventType, abortReason: BeOutAbortReason? = null,
    payload: BeOutNotificationPayload? = null, scheduledAt: Instant? = null,
    message: Pair<String, Instant>? = null,
  ): DataEvent {
    // A key appears only when its argument is non-null. For example, abortedEvent yields
    // {"reason": "<enum name>"} and nothing else.
    val data: JsonObject = buildJsonObject {
      abortReason?.let { reason -> put("reason", reason.name) }
      payload?.let { notification ->
        put("status", notification.status.name)
        put("updatedAt", notification.updatedAt.toEpochMilli())
        // Instants and durations are stored as milliseconds; a 30-second countdown becomes 30000.
        put("countdownDuration", notification.countdownDuration.toMillis())
      }
      scheduledAt?.let { plannedAt -> put("plannedAt", plannedAt.toEpochMilli()) }
      message?.let {
        put("message", message.first)
        put("at", message.second.toEpochMilli())
      }
    }
    // The event's own timestamp comes from serverClock. The times inside data come from the
    // arguments.
    return DataEvent(type.name, data, TrackingEventSource.APP, serverClock.currentTime())
  }

  fun onPushReceived(payload: BeOutNotificationPayload) {
    sendEvent { pushReceivedEvent(payload)
    }
  }

  private fun pushReceivedEvent(payload: BeOutNotificationPayload) =
    createDataEvent(BeOutEventType.beOutPushReceived, payload = payload)

  fun onPollReceived(
    payload: BeOutNotificationPayload
  ) {
    sendEvent {
      pollReceivedEvent(payload)
    }
  }

  private fun pollReceivedEvent(payload: BeOutNotificationPayload) =
    createDataEvent(BeOutEventType.beOutPollReceived, payload = payload)

  fun onScheduled(scheduledAt: Instant) {
    sendEvent { scheduledEvent(scheduledAt) }
  }

  private fun scheduledEvent(scheduledAt: Instant) =
    createDataEvent(BeOutEventType.beOutScheduled, scheduledAt = scheduledAt)

  fun onAborted(reason: BeOutAbortReason) {
    sendEvent { abortedEvent(reason) }
  }

  private fun abortedEvent(reason: BeOutAbortReason) =
    createDataEvent(BeOutEventType.beOutAborted, abortReason = reason)

  fun onDiagnostics(diagnostics: String) {
    sendEvent {diagnosticsEvent(diagnostics) }
  }

  private fun diagnosticsEvent(diagnostics: String) =
    createDataEvent(BeOutEventType.beOutDiagnostics, message = (diagnostics to Instant.now()))

  override fun onJourneyState(state: JourneyState) {
    // Avoid that new listeners are added while notifying listeners
    synchronized(listeners) {
      // Listeners are called while the lock is held, so a registerListener call from another
      // thread waits until every listener has been notified. Each listener receives its own
      // JourneyStateChangedEvent.
      for (listener in listeners) {
        listener.journeyEvent(JourneyStateChangedEvent(state))
      }
    }
  }

  /**
   * The builder lambda is invoked only when trackerProcessor is non-null. Without a processor, no
   * DataEvent is built and a warning is logged.
   */
  private fun sendEvent(event: () -> TrackingEvent) {
    trackersManager.trackerProcessor?.forwardTrackingEvent(event())
      ?: run { Logger.warn(TAG, "TrackerProcessor is null") }
  }

  suspend fun handleBeOutCheckout() {
    // The beOutPerformed event, with plannedAt set to the device's current time, is forwarded
    // before checkout(BE_OUT) is called on the same processor.
    trackersManager.trackerProcessor?.run {
      this.forwardTrackingEvent(
        createDataEvent(
          BeOutEventType.beOutPerformed,
          scheduledAt = Instant.now()
        )
      )
      this.checkout(CheckoutReason.BE_OUT)
    } ?: run { Logger.warn(TAG, "TrackerProcessor is null") }
  }

  companion object {
    private const val TAG = "BeOutTSPImpl"
  }


  /**
   * Registers a listener of the journey states, such as the be-out service.
   */
  fun registerListener(listener: BeOutJourneyListener) {
    synchronized(listeners) {
      listeners.add(listener)
    }
  }
}
