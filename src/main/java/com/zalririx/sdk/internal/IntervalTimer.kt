package com.zalririx.sdk.internal

import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * A one-shot timer on the main looper: schedule runs the action once after intervalMillis, and
 * scheduling again replaces a pending run.
 */
internal class IntervalTimer(private val context: Context, private val action: () -> Unit) {
    var intervalMillis: Long = 0

    private val handler = Handler(Looper.getMainLooper())
    private val runnable = Runnable { action() }

    fun schedule() {
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, intervalMillis)
    }

    fun cancel() {
        handler.removeCallbacks(runnable)
    }
}
