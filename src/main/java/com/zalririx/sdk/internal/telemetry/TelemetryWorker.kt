package com.zalririx.sdk.internal.telemetry

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.SdkInstanceHolder
import com.zalririx.sdk.internal.TelemetryFlusher
import com.zalririx.sdk.internal.ApiFailure
import com.zalririx.sdk.internal.ApiSuccess

/**
 * Uploads the stored telemetry created up to the "upTo" time that [com.zalririx.sdk.internal.TelemetryWorkScheduler]
 * passes in; a failed upload is retried until "maxretries" attempts have run.
 */
internal class TelemetryWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        val upTo = Instant.ofEpochMilli(inputData.getLong("upTo", System.currentTimeMillis()))
        val maxRetries = inputData.getInt("maxretries", 5)
        val flusher = SdkInstanceHolder.getOrCreate(applicationContext).telemetryUploaderProvider.get() as TelemetryFlusher
        return when (flusher.flush(upTo)) {
            is ApiSuccess -> Result.success()
            is ApiFailure -> if (runAttemptCount < maxRetries) Result.retry() else Result.failure()
        }
    }
}
