/*
 * A broadcast receiver that starts the timer's callback on every broadcast it gets and ignores the
 * intent's contents.
 */
package com.zalririx.sdk.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class TimerBroadcastReceiver(private val timer: ResettableTimer) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        timer.callback.start()
    }

    /**
     * Gives a fixed name instead of the default class-and-hash text.
     */
    override fun toString(): String {
        return "TimerBroadcastReceiver"
    }
}
