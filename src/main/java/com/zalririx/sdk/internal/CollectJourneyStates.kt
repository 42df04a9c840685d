package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyState
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Forwards every journey state reported by the tracking controller into [channel]
 * and suspends until the channel is closed.
 */
internal suspend fun JourneyTrackingImpl.collectJourneyStates(channel: ProducerScope<JourneyState>) {
  // trySend does not suspend the controller callback, so a state the channel cannot take is
  // dropped.
  val listener = JourneyStateListener { state -> channel.trySend(state) }
  trackingController.addListener(listener)
  // Suspends until the channel is closed or cancelled, then logs a warning and removes the listener.
  channel.awaitClose {
    Logger.warn("JourneyTrackingImpl", "jsFlow closed!")
    trackingController.removeListener(listener)
  }
}
