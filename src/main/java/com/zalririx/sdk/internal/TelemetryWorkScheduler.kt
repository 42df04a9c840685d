/*
 * Schedules telemetry upload as one uniquely named periodic WorkManager job, which runs
 * TelemetryWorker with a cutoff time and a retry limit as its input data.
 */
package com.zalririx.sdk.internal

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.telemetry.TelemetryWorker
import java.util.concurrent.TimeUnit

internal class TelemetryWorkScheduler(val workManager: WorkManager) {
    private companion object {
        const val TELEMETRY_WORK_TAG = "telemetry"
    }


    /**
     * Creates a periodic work request to submit all pending telemetry up till specified TimeStamp
     * and schedules it for the backgroundWorkmanager
     */
    fun scheduleTelemetry(upTo: Instant) {
        // Asks for a 5-minute period, which WorkManager raises to its 15-minute minimum. Each run
        // needs a connected network, and failed runs back off exponentially starting from 30
        // seconds. upTo is passed as epoch milliseconds next to a maxretries value of 5.
        val telemetryWork =
            PeriodicWorkRequestBuilder<TelemetryWorker>(5, TimeUnit.MINUTES)
                .addTag(TELEMETRY_WORK_TAG)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    30,
                    TimeUnit.SECONDS
                )
                .setInputData(
                    workDataOf(
                        "upTo" to upTo.toEpochMilli(),
                        "maxretries" to 5
                    )
                )
                .build()
        Logger2.debug("TelemetryWorkmanager", "Enqueuing work request")

        // REPLACE swaps out any job already queued under the telemetry name, so repeated calls
        // leave a single job that carries the latest upTo.
        workManager
            .enqueueUniquePeriodicWork(
                TELEMETRY_WORK_TAG,
                ExistingPeriodicWorkPolicy.REPLACE,
                telemetryWork
            )
    }
}
