/*
 * Fires the Startable callback once per call to resetTimer, by arming a one-shot AlarmManager
 * broadcast that is caught by a receiver registered at construction. The interval must be set to a
 * positive value before resetTimer is called. Each reset replaces any pending alarm, and stop
 * cancels the alarm and unregisters the receiver.
 */
package com.zalririx.sdk.internal

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import java.util.Calendar
import java.util.Random
import java.util.concurrent.atomic.AtomicBoolean

/**
 * This timer executes a callback just once, per allocation. To have the timer triggered again, it needs to be reset.
 * It works by scheduling a broadcast alarm that is received by a receiver registered at construction.
 * The receiver stays registered once instanced, until explicitly [stop]ed.
 */
internal class ResettableTimer internal constructor(
    private val context: Context,
    internal val callback: Startable
) {
    /**
     * The random suffix gives each instance its own action, so a receiver only matches its own
     * timer's alarms.
     */
    private val actionName = "$ACTION_BASE${Random().nextLong()}"
    private var alarmManager: AlarmManager? = null
    private var pendingIntent: PendingIntent? = null
    /**
     * -1 means unset. resetTimer throws while this is zero or negative.
     */
    internal var interval: Long = -1L
    private var receiver: TimerBroadcastReceiver?
    private val registered = AtomicBoolean(false)

    init {
        val timerReceiver = TimerBroadcastReceiver(this)
        receiver = timerReceiver
        // RECEIVER_NOT_EXPORTED keeps other apps from sending this action to the receiver.
        ContextCompat.registerReceiver(
            context,
            timerReceiver,
            IntentFilter(actionName),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // Checked in stop so that the receiver is unregistered at most once.
        registered.set(true)
        Logger.debug("Lc", "ResettableTimer: StartHeartBeatScheduler intentAction: $actionName")
    }
    internal fun resetTimer() {
        Logger.debug("Lc", "ResettableTimer: StartHeartBeatScheduler intentAction: $actionName.resetTimer()")

        // Any earlier alarm is cancelled first, so at most one alarm is pending at a time.
        pendingIntent?.let {
            it.cancel()
            alarmManager?.cancel(it)
            pendingIntent = null
        }
        // A non-positive interval throws, but only after any earlier alarm has already been
        // cancelled.
        if (interval > 0) {
            // Looked up on the first arm and reused after that.
            if (alarmManager == null) {
                alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            }
            val alarmIntent = Intent(actionName)
            // FLAG_UPDATE_CURRENT with request code 0 reuses one PendingIntent slot for this
            // action, and FLAG_IMMUTABLE keeps its contents fixed.
            pendingIntent =
                PendingIntent.getBroadcast(
                    context,
                    0,
                    alarmIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            // Wall-clock target. For example, an interval of 30000 fires about 30 seconds from
            // now.
            val alarmAt = Calendar.getInstance().timeInMillis + interval
            // RTC alarms do not wake a sleeping device, so the alarm is delivered once the device
            // wakes.
            alarmManager?.set(AlarmManager.RTC, alarmAt, pendingIntent)
        } else {
            throw IllegalStateException("A position interval must be set")
        }
    }

    internal fun stop() {
        Logger.debug("Lc", "ResettableTimer: StartHeartBeatScheduler intentAction: $actionName.stop()")

        pendingIntent?.let {
            it.cancel()
            alarmManager?.cancel(it)
            pendingIntent = null
        }

        receiver?.let {
            // Only the caller that flips the flag from true to false unregisters the receiver.
            if (registered.compareAndSet(true, false)) {
                try {
                    context.unregisterReceiver(it)
                } catch (ex: IllegalArgumentException) {
                    Logger.debug("Lc", "Already unregistered")
                }
            }
            // Dropped so that later stop calls skip unregistering.
            receiver = null
        }
    }

    companion object {
        private const val ACTION_BASE = "com.zalririx.broadcast.RESETTABLE_TIMER"
    }
}
