/*
 * Watches the system time and time-zone broadcasts and forwards each one as a ClockInfoEvent to a
 * synchronized set of ResultCallback listeners. The receiver is registered when the first listener
 * arrives and unregistered when the set empties or is cleared. notifyClockInfo pushes the same
 * kind of event on demand, marked as app-sourced with the first flag true. Every event is stamped
 * with the server clock's current time.
 */
package com.zalririx.sdk.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.ClockInfoEvent
import java.util.Calendar
import java.util.Collections
import java.util.HashSet

internal class ClockInfoMonitor(
    private val context: Context,
    private val serverClock: ServerClock,
    private val timezoneProvider: TimezoneProvider
) : BroadcastReceiver(), CicoSuspendContinuation {
    /**
     * Being a set, it holds an equal listener only once.
     */
    private val listeners: MutableSet<ResultCallback> = Collections.synchronizedSet(HashSet())

    override fun registerListener(listener: Any) {
        // Any other type throws ClassCastException before the set is touched.
        listener as ResultCallback
        synchronized(listeners) {
            listeners.add(listener)
            // The receiver is registered with the first listener only
            if (listeners.size == 1) {
                // Registers twice, once per filter; a single unregisterReceiver call later drops
                // both registrations.
                context.registerReceiver(this, IntentFilter(Intent.ACTION_TIME_CHANGED))
                context.registerReceiver(this, IntentFilter(Intent.ACTION_TIMEZONE_CHANGED))
            }
        }
    }

    override fun unregisterListener(clockInfoCallback: ResultCallback) {
        logDebug("c1", "unregister() listener=" + clockInfoCallback.hashCode() + " containing " + listeners.size + " elements")
        synchronized(listeners) {
            listeners.remove(clockInfoCallback)
            if (listeners.isEmpty()) {
                // unregisterReceiver throws IllegalArgumentException when the receiver is not
                // registered; that case is caught and only logged.
                try {
                    context.unregisterReceiver(this)
                } catch (e: IllegalArgumentException) {
                    logDebug("c1", "Already unregistered")
                }
            }
        }
    }

    override fun clearListeners() {
        synchronized(listeners) {
            listeners.clear()
        }
        try {
            context.unregisterReceiver(this)
        } catch (e: IllegalArgumentException) {
            logDebug("c1", "Already unregistered")
        }
    }

    override fun getType(): PowerType {
        return PowerType.CLOCK_INFO
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_TIME_CHANGED -> {
                // The zone comes from the default calendar time zone, since the time-changed
                // handling reads no zone from the intent.
                val event = ClockInfoEvent(
                    false,
                    Calendar.getInstance().timeZone.id,
                    TrackingEventSource.SYSTEM,
                    (serverClock as TrackingContext).currentTime()
                )
                // Iterates over a copy, so callbacks can add or remove listeners during dispatch.
                for (listener in ArrayList(
                    listeners
                )
                ) {
                    listener.onClockInfo(event)
                }
            }

            Intent.ACTION_TIMEZONE_CHANGED -> {
                // Takes the zone id from the broadcast extra; a missing extra throws
                // NullPointerException.
                val event = ClockInfoEvent(
                    false,
                    intent.getStringExtra(Intent.EXTRA_TIMEZONE)!!,
                    TrackingEventSource.SYSTEM,
                    (serverClock as TrackingContext).currentTime()
                )
                for (listener in ArrayList(
                    listeners
                )
                ) {
                    listener.onClockInfo(event)
                }
            }
        }
    }

    /**
     * Tells the listeners the device's current time zone, as recorded at check-in.
     */
    fun notifyClockInfo() {
        val event = ClockInfoEvent(
            true,
            timezoneProvider.currentTimeZoneId(),
            TrackingEventSource.APP,
            (serverClock as TrackingContext).currentTime()
        )
        for (listener in ArrayList(listeners)) {
            listener.onClockInfo(event)
        }
    }

    override fun toString(): String {
        return "ClockInfoMonitor"
    }
}
