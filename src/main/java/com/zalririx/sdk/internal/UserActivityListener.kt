/*
 * Pushes each ActivityEvent passed to accept into the tracking event buffer. Any other argument,
 * null included, makes the cast throw, and failures reported through onFailure are only logged at
 * debug level.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.events.ActivityEvent

internal class UserActivityListener(
    private val trackingEventBuffer: TrackingEventBuffer
) : ExceptionCallback {
    override fun onFailure(e: Exception) {
        Logger.debug("Dg", "UserActivityListener onError: $e")
    }

    override fun accept(obj: Any?) = onEventReceived(obj as ActivityEvent)

    fun onEventReceived(event: ActivityEvent) {
        trackingEventBuffer.pushEvent(event)
    }
}
