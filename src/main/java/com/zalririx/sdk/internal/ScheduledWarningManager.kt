package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class ScheduledWarningManager(
    private val warningManager: WarningManager,
    val ticker: Ticker,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider
) {
    private var timeoutJob: Job? = null
    /**
     * 12 minutes in milliseconds: 12 × 60,000 = 720,000.
     */
    private val timeoutMillis = TimeUnit.MINUTES.toMillis(12)

    /**
     * Stops the location-outdated timer and its pending timeout.
     */
    fun stop() {
        timeoutJob?.cancel()
        timeoutJob = null
        ticker.stop()
    }

    /**
     * Clears the location-outdated warning and restarts its timeout: when the ticker fires before
     * the next position re-arms it, the warning is raised.
     */
    fun enableLocationOutdatedWarning() {
        warningManager.removeWarnings(setOf(JourneyTracking.Warning.LocationOutdated))
        timeoutJob?.cancel()
        ticker.start(Instant.now() + Duration.ofMillis(timeoutMillis))
        timeoutJob = sdkScope.launch {
            (ticker as WorkerTickerImpl).tickFlow.first()
            warningManager.addWarnings(setOf(JourneyTracking.Warning.LocationOutdated))
        }
    }
}
