/*
 * Schedules a single delayed TickerWorker under a unique WorkManager name given by workTag.
 * Calling start again replaces the pending work, and stop cancels it. Each call is logged and also
 * reported through the diagnostics callback.
 */
package com.zalririx.sdk.internal

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.services.scheduling.TickerWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class WorkerTickerImpl(
    private val workManager: WorkManager, private val workTag: String
  , private val diagnostics: (String) -> Unit
) : Ticker {

 /**
  * Holds at most one undelivered tick; a newer tick evicts the older one, so emitters never
  * suspend.
  */
 val tickFlow = MutableSharedFlow<Unit>(
      extraBufferCapacity = 1,
      onBufferOverflow = BufferOverflow.DROP_OLDEST
  )

 override fun start(instant: Instant) {
    // For example, an instant five seconds ahead gives a delay of 5000 ms.
    val initialDelay = Duration.between(Instant.now(), instant).toMillis() // Calculate the initial delay for the work request

    Logger.debug("WorkerTickerImpl", "starting timer $workTag. Initial delay: $initialDelay" )
      diagnostics("starting timer")
    val workRequest = OneTimeWorkRequestBuilder<TickerWorker>()
    .addTag(workTag)
    .setInitialDelay(initialDelay,
      TimeUnit.MILLISECONDS)
      .build()

      // REPLACE drops any work still pending under this name, so only the latest start fires.
      workManager.enqueueUniqueWork(
        workTag, ExistingWorkPolicy.REPLACE,
        workRequest)
  }

  override fun stop() {
    Logger.debug("WorkerTickerImpl", "stopping timer $workTag")
      diagnostics("stopping timer")
    workManager.cancelUniqueWork(workTag)
  }
}
