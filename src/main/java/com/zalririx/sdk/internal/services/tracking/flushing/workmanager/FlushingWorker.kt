/*
 * Runs one WorkManager flush pass for a single tracker, then decides what work comes next. The
 * tracker id, late-events flag and interval are read from the input data. doWork takes the
 * listener, marker and lifecycle marker from the SDK component, then does one of two things. It
 * either flushes late events and cancels all work, or it flushes normally and schedules either
 * late events or another flush after the interval. flushEvents and handleLateEvents report each
 * outcome to flushListener, so doWork must assign it before calling them.
 */
package com.zalririx.sdk.internal.services.tracking.flushing.workmanager

import android.content.Context
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.FlushEventType
import com.zalririx.sdk.internal.FlushResult
import com.zalririx.sdk.internal.FlushResult2
import com.zalririx.sdk.internal.LifecycleMarker
import com.zalririx.sdk.internal.Logger2
import com.zalririx.sdk.internal.Marker5
import com.zalririx.sdk.internal.SdkInstanceHolder

internal class FlushingWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    /**
     * Assigned at the start of doWork; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var flushListener: (FlushResult2) -> Unit

    override fun doWork(): Result {
        return try {
            val sdkComponent = SdkInstanceHolder.getOrCreate(
                applicationContext)
            flushListener = sdkComponent.flushListenerProvider.get()
            val marker: Marker5 = sdkComponent.marker5Provider.get()
            val lifecycleMarker: LifecycleMarker = sdkComponent.lifecycleMarkerProvider.get()

            // A missing tracker id makes the !! throw, which the catch turns into Result.failure
            // with nothing rescheduled.
            val trackerId = TrackerId.create(inputData.getString("TRACKER_ID_KEY")!!)
            val eventsAreLate = inputData.getBoolean("LATE_EVENTS_KEY", false)
            // Defaults to 30,000 ms when absent, and the same Duration is passed on to
            // scheduleFlushing so the cadence stays fixed.
            val interval = Duration.ofMillis(inputData.getLong("INTERVAL_KEY", 30_000))
            val intervalMillis = interval.toMillis()

            Logger2.debug("FlushingWorker", "FLUSHING doWork() trackerId=$trackerId, eventsAreLate=$eventsAreLate, " +
                    "interval=$intervalMillis")

            // The late-events pass ends the cycle: after it, all work is cancelled and nothing new
            // is scheduled.
            if (eventsAreLate) {
                handleLateEvents(trackerId, marker)
                lifecycleMarker.cancelAllWork()
                return Result.success()
            }

            val flushResult = flushEvents(trackerId, marker)
            // For example, SUCCESS_CLOSE_SENT leads to a late-events pass, while SUCCESS or
            // ERROR_FLUSHING_EVENTS leads to another flush one interval later.
            when (flushResult) {
                FlushResult.ERROR_TRACKER_CLOSED,
                FlushResult.SUCCESS_CLOSE_SENT -> {
                    lifecycleMarker.scheduleLateEvents(trackerId)
                }
                else -> {
                    lifecycleMarker.scheduleFlushing(trackerId, interval = interval)
                }
            }

            Result.success()
        } catch (e: Throwable) {
            if (Logger2.enabled) {
                Log.e("FlushingWorker", "FLUSHING doWork() unexpected error: ${e.message}", e)
            }
            Result.failure()
        }
    }

    /**
     * Flushes with the late flag false, reports the outcome to flushListener, and returns the raw
     * result so doWork can choose what to schedule next.
     */
    fun flushEvents(trackerId: TrackerId, marker: Marker5): FlushResult {
       val flushResult = marker.flushEventsBatches2(trackerId, false)
        Logger2.debug("FlushingWorker", "performFlushWork() events flushed: ${flushResult.name}")
        when (flushResult) {
            FlushResult.SUCCESS_CHECKOUT_SENT -> {
                flushListener.invoke(FlushResult2(FlushEventType.CHECKOUT_SENT, trackerId))
            }
            FlushResult.SUCCESS_CLOSE_SENT -> {
                flushListener.invoke(FlushResult2(FlushEventType.CLOSED_SENT, trackerId))
            }
            FlushResult.SUCCESS -> {
                flushListener.invoke(FlushResult2(FlushEventType.CALLED, trackerId))
            }
            // A closed tracker is reported with the same CALLED event as a plain success.
            FlushResult.ERROR_TRACKER_CLOSED -> {
                flushListener.invoke(FlushResult2(FlushEventType.CALLED, trackerId))
            }
            FlushResult.ERROR_TRACKER_NOT_ACTIVE -> {
                flushListener.invoke(FlushResult2(FlushEventType.TRACKER_NOT_ACTIVE, trackerId))
            }
            FlushResult.ERROR_FLUSHING_EVENTS -> {
                flushListener.invoke(FlushResult2(FlushEventType.FLUSHING_EVENTS_FAILED, trackerId))
            }
            // A flush already running on the flusher, or a plain error, is reported to no one.
            else -> Unit

        }
        return flushResult
    }

    /**
     * Flushes with the late flag true; only SUCCESS gives LATE_EVENT_DONE, and every other result,
     * error or not, gives LATE_EVENT_FAILED.
     */
    fun handleLateEvents(trackerId: TrackerId, marker: Marker5) {
        val lateEventsFlushResult = marker.flushEventsBatches2(trackerId, true)
        if (lateEventsFlushResult == FlushResult.SUCCESS) {
            flushListener.invoke(FlushResult2(FlushEventType.LATE_EVENT_DONE, trackerId))
        } else {
            flushListener.invoke(FlushResult2(FlushEventType.LATE_EVENT_FAILED, trackerId))
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
