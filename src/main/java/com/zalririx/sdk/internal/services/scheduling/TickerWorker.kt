/*
 * A WorkManager worker that picks a ticker from the work's tags on each run and emits one Unit
 * into its tickFlow, which wakes whatever collects that flow. TIMER_WORK_TAG is checked first, so
 * work carrying both tags uses the internal ticker. Work with neither tag succeeds without
 * emitting.
 */
package com.zalririx.sdk.internal.services.scheduling

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zalririx.sdk.internal.Logger2
import com.zalririx.sdk.internal.SdkInstanceHolder

class TickerWorker(private val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        val component = SdkInstanceHolder.getOrCreate(context)
        val (ticker, log) =
            when {
                // For the internal ticker, each message also goes to app diagnostics before the
                // debug log.
                tags.contains("TIMER_WORK_TAG") -> component.internalWorkerTicker to
                    { m: String ->
                        component.appEventLogger.onDiagnostics(m)
                        log(m)
                    }
                tags.contains("TRACKING_IDLE_TIMER_WORK_TAG") -> component.trackingIdleTicker to
                    { m: String ->
                        log(m)
                    }
                else -> return Result.success()
            }
        log("executing timer")
        // The tryEmit result is ignored, so the worker reports success whether or not the tick was
        // accepted.
        ticker.tickFlow.tryEmit(Unit)
        log("executed timer")
        return Result.success()
    }

    private companion object {

        const val TAG = "WorkerTickerImpl"

        fun log(message: String) = Logger2.debug(TAG, message)
    }
}
