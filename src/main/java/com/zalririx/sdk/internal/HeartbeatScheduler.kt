/*
 * Emits HeartbeatEvents stamped with server time, driven by an IntervalTimer whose schedule is
 * called again after each beat. start creates a timer only when none exists. A second start with
 * another interval keeps the first one until stop clears the timer. The two-argument start sets
 * the listener before starting.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.util.Log
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.HeartbeatEvent

internal class HeartbeatScheduler(private val context: Context, private val serverClock: ServerClock) : ConfigMarker2 {
    var heartbeatListener: ((HeartbeatEvent) -> Unit)? = null
    private var timer: IntervalTimer? = null
    
    fun start(heartbeatInterval: Duration) {
        // The log line is written only when Logger.enabled is true.
        if (Logger.enabled) Log.d("u7", "register() startHeartBeatScheduler()", null)
        if (timer == null) {
            val newTimer = IntervalTimer(context) { sendHeartbeat() }
            newTimer.intervalMillis = heartbeatInterval.toMillis()
            newTimer.schedule()
            timer = newTimer
        }
    }

        private fun sendHeartbeat() {
            heartbeatListener?.invoke(
                HeartbeatEvent(
                    TrackingEventSource.APP,
                    serverClock.currentTime()
                )
            )
            // Each beat schedules the current timer again. After stop, timer is null, so no
            // further schedule call is made from here.
            timer?.schedule()
        }

    /**
     * Starts the heartbeats with the listener that records each of them.
     */
    fun start(heartbeatInterval: Duration, listener: (HeartbeatEvent) -> Unit) {
        heartbeatListener = listener
        start(heartbeatInterval)
    }

    /**
     * Stops the heartbeats; a later start creates a new timer.
     */
    fun stop() {
        timer?.cancel()
        timer = null
    }
}
