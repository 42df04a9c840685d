/*
 * Sends tracking-idle events to registered listeners, stamping each event with server time and
 * dropping quick repeats. Listeners live in a synchronized set, and changes to it go through its
 * lock. emit builds the event, compares it with the last one sent, and then calls the listeners on
 * a copy of the set.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.domains.DataEvent

import java.util.Collections
import java.util.EnumSet
import java.util.HashSet

internal class TrackingIdleEmitter(val serverClock: ServerClock) : TrackingIdleListenerRegistry {
    override fun getType(): PowerType =
        PowerType.TRACKING_IDLE

    var lastEvent: DataEvent? = null

    val listeners = Collections.synchronizedSet(HashSet<TrackingIdleListener>())

    /**
     * An argument that is not a TrackingIdleListener fails with ClassCastException. Adding the
     * same listener twice keeps a single entry.
     */
    override fun register(listener: Any) {
        synchronized(listeners) { listeners.add(listener as TrackingIdleListener) }
    }

    override fun unregister(listener: IdleListenerAdapter) {
        unregister(listener as TrackingIdleListener)
    }

    fun unregister(listener: TrackingIdleListener) {
        Logger2.debug(
            "sh",
            "unregister() listener=" + listener.hashCode() + " containing " + listeners.size + " elements"
        )
        synchronized(listeners) { listeners.remove(listener) }
    }

    override fun clear() {
        synchronized(listeners) { listeners.clear() }
    }

    fun emit(reasons: EnumSet<JourneyTracking.TrackingIdleReason>) {
        val events = JsonEventUtils.createIdleEvent(
            serverClock = serverClock,
            reasons = reasons.map { it.name }
        )

        // An identical event within one second of the previous one is dropped
        lastEvent?.let {
            // The check is strictly less-than. With identical data, a repeat 999 ms later is
            // dropped and one 1000 ms later is sent. lastEvent only changes when an event is sent,
            // so repeats every 600 ms go out at 0, 1200 and 2400 ms.
            if (it.data == events.data && Duration.between(it.timestamp, events.timestamp) < Duration.ofMillis(1000)) {
                return
            }
        }
        lastEvent = events

        // Listeners are called on a copy of the set, so one may register or unregister from
        // inside onIdle.
        val snapshot = synchronized(listeners) { listeners.toList() }
        snapshot.forEach { it.onIdle(events) }
    }
}
