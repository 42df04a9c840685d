/*
 * Turns its input data into an enqueued flushing job through WorkManagerFacadeImpl and returns
 * that job's request id. It reads the tracker id, the interval (30,000 ms by default), and the
 * start-immediately and late-events flags, then passes all four to enqueueFlushing. Any throwable
 * ends in Result.failure with no output data.
 */
package com.zalririx.sdk.internal.services.tracking.flushing.workmanager

import android.content.Context
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.Logger2
import com.zalririx.sdk.internal.WorkManagerFacadeImpl

/**
 * This worker is responsible for rescheduling regular flushing work, which is done by [FlushingWorker]
 */
internal class SchedulingWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    /**
     * Built once per worker instance from the WorkManager bound to the application context.
     */
    val facade = WorkManagerFacadeImpl(WorkManager.getInstance(appContext))

    override fun doWork(): Result {
        try {
            // The !! throws on a missing id; the catch below turns that into failure.
            val trackerId = TrackerId.create(inputData.getString("TRACKER_ID_KEY")!!)
            val interval = Duration.ofMillis(inputData.getLong("INTERVAL_KEY", 30_000))
            val startImmediately = inputData.getBoolean("START_IMMEDIATELY_KEY", false)
            val lateEvents = inputData.getBoolean("LATE_EVENTS_KEY", false)

            Logger2.debug("SchedulingWorker", "SCHEDULE doWork() trackerId=$trackerId, interval=${interval.toMillis()}, " +
                    "startImmediately=$startImmediately, lateEvents=$lateEvents")

            // Enqueue the flushing work
            val flushingRequestId = facade.enqueueFlushing(
                trackerId, interval, startImmediately, lateEvents)

            // Return success and pass the flushing request id
            val outputData = workDataOf("FLUSHING_REQUEST_ID_KEY" to flushingRequestId.toString())
            // The id goes out as a string because WorkManager Data holds only primitives, strings
            // and their arrays.
            return Result.success(outputData)
        } catch (throwable: Throwable) {
            if (Logger2.enabled) {
                // Logged under the FlushingWorker tag, so failures from both workers appear under
                // one tag.
                Log.e("FlushingWorker", throwable.message, throwable)
            }
            return Result.failure()
        }
    }
}
