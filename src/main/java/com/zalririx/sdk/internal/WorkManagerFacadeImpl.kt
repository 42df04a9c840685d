/*
 * Enqueues one-time WorkManager requests for a scheduling worker and a flushing worker, each under
 * its own unique work name, so at most one request of each kind is pending. The input data carries
 * the tracker id, the interval in milliseconds, and the start-immediately and late-events flags
 * for the workers to read. Immediate flushing and all scheduling replace pending work, while
 * delayed flushing keeps it. cancelAllWork cancels both names.
 */
package com.zalririx.sdk.internal

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.services.tracking.flushing.workmanager.FlushingWorker
import com.zalririx.sdk.internal.services.tracking.flushing.workmanager.SchedulingWorker
import java.util.UUID
import java.util.concurrent.TimeUnit

class WorkManagerFacadeImpl(
    private val workManager: WorkManager
) : LifecycleMarker
{
    fun enqueueScheduling(trackerId: TrackerId, flushingInterval: Duration): UUID {
        Logger2.debug(
            "WorkManagerFacadeImpl",
            "enqueueScheduling() trackerId=${trackerId} flushingInterval=${flushingInterval.toMillis()}"
        )

        // Scheduling requests built here always carry both flags false;
        // enqueueSchedulingForLateEvents is the variant that sets them.
        val scheduler = OneTimeWorkRequestBuilder<SchedulingWorker>()
            .setInputData(
                workDataOf(
                    "TRACKER_ID_KEY" to trackerId.value(),
                    "INTERVAL_KEY" to flushingInterval.toMillis(),
                    "START_IMMEDIATELY_KEY" to false,
                    "LATE_EVENTS_KEY" to false,
                )
            )
            .addTag("SCHEDULER_WORK")
            .build()
        // REPLACE cancels a scheduler still pending under this name, so the latest call wins.
        workManager.enqueueUniqueWork(
            "SCHEDULER_WORK",
            ExistingWorkPolicy.REPLACE,
            scheduler
        )
        return scheduler.id
    }

    fun enqueueFlushing(
        trackerId: TrackerId,
        flushingInterval: Duration,
        startImmediately: Boolean,
        isLateEvents: Boolean
    ): UUID {
        Logger2.debug(
            "WorkManagerFacadeImpl",
            "enqueueFlushing() trackerId=${trackerId}," +
                    " interval=${flushingInterval.toMillis()}" +
                    " startImmediately=${startImmediately}" +
                    " lateEvents=${isLateEvents}"
        )
        // Example: startImmediately false with a flush already pending keeps the pending one, and
        // this new request is dropped.
        val policy = if (startImmediately) {
            // cancel previous scheduled worker
            ExistingWorkPolicy.REPLACE
        } else {
            // keep an already enqueued flushing worker
            ExistingWorkPolicy.KEEP
        }

        // For example an interval of 60000 ms with startImmediately false delays the first run by
        // 60 seconds; immediate requests run as soon as constraints allow.
        val delay = if (startImmediately) {
            0L
        } else {
            // wait for one interval before first execution
            flushingInterval.toMillis()
        }

        val request = OneTimeWorkRequestBuilder<FlushingWorker>()
            .addTag("FLUSHING_WORK_TAG")
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setInputData(
                workDataOf(
                    "TRACKER_ID_KEY" to trackerId.value(),
                    "INTERVAL_KEY" to flushingInterval.toMillis(),
                    "START_IMMEDIATELY_KEY" to startImmediately,
                    "LATE_EVENTS_KEY" to isLateEvents,
                )
            )
            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
            .build()

        workManager.enqueueUniqueWork("FLUSHING_WORK_TAG", policy, request)

        // Under KEEP with work already pending, the returned id belongs to a request WorkManager
        // ignored.
        return request.id
    }

    fun enqueueImmediateFlushing(
        trackerId: TrackerId,
        flushingInterval: Duration
    ): UUID {
        Logger2.debug(
            "WorkManagerFacadeImpl",
            "enqueueImmediateFlushing() trackerId=${trackerId} interval=${flushingInterval.toMillis()}"
        )
        // Always starts immediately and never in late-events mode, so this replaces any pending
        // flush and runs without delay.
        return enqueueFlushing(trackerId, flushingInterval, true,  false)
    }

    fun enqueueSchedulingForLateEvents(trackerId: TrackerId) {
        Logger2.debug(
            "WorkManagerFacadeImpl",
            "enqueueSchedulingForLateEvents() trackerId=${trackerId}"
        )

        // Fixed 10000 ms interval, independent of any tracker client option.
        val scheduleInterval = Duration.ofMillis(10000L)

        val scheduler = OneTimeWorkRequestBuilder<SchedulingWorker>()
            .setInputData(
                workDataOf(
                    "TRACKER_ID_KEY" to trackerId.value(),
                    "INTERVAL_KEY" to scheduleInterval.toMillis(),
                    "START_IMMEDIATELY_KEY" to true, // start immediately
                    "LATE_EVENTS_KEY" to true, // late events mode
                )
            )
            .addTag("SCHEDULER_WORK")
            .build()

        // Replaces any pending scheduler, including one enqueued by enqueueScheduling; unlike that
        // method, it returns no id.
        workManager.enqueueUniqueWork(
            "SCHEDULER_WORK",
            ExistingWorkPolicy.REPLACE,
            scheduler
        )
    }

    /**
     * Cancels the pending scheduler and flusher of the tracker's events.
     */
    fun cancelAllWork() {
        // Uses the same unique names as the enqueue methods, so this cancels whatever each of them
        // last left pending.
        workManager.cancelUniqueWork("SCHEDULER_WORK")
        workManager.cancelUniqueWork("FLUSHING_WORK_TAG")
    }
}
