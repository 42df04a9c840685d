/*
 * Handles uncaught exceptions. It logs the crash, dispatches a CRASHED lifecycle event, cancels a
 * notification and finishes every app task. It then hands the exception to the previous handler
 * and exits the process.
 */
package com.zalririx.sdk.internal

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess

class CrashReportingHandler(private val context: Context, private val defaultHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {

    private var lastException: Throwable? = null

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        // Skips a repeat of the same throwable, or one that directly wraps it, so a failure raised
        // during handling does not run the shutdown twice.
        if (lastException != null && (ex === lastException || ex.cause === lastException)) {
            AppLogger.i("UncaughtHandler", ex) { "Reentrant exception, ignoring" }
            return
        }
        lastException = ex

        AppLogger.e("UncaughtHandler", ex) { "Unhandled exception thrown, app will be killed." }

        try {
            // A failure while dispatching the crash event is logged and swallowed, so the cleanup
            // and exit steps still run.
            SdkInstanceHolder.getStorage(context).lifecycleEventDispatcher.get().dispatchEvent(
                LifeCycleEvent(
                    LifeCycleEvent.LifeCycleState.CRASHED,
                    deviceServerClock()
                )
            )
        }
        catch (t: Throwable) {
            AppLogger.e("UncaughtHandler", t) { t.message }
        }

        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(
            10101
        )
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (task in activityManager.appTasks) {
            task.finishAndRemoveTask()
        }

        // call the original crash handler
        defaultHandler?.uncaughtException(thread, ex)

        // Reached only if the previous handler returns or is null; the process ends with code 0
        // either way.
        exitProcess(0)
    }

    companion object {
        private val TWO_SECONDS_MS = TimeUnit.SECONDS.toMillis(2L)
    }
}
