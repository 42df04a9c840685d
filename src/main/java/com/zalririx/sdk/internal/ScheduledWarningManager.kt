package com.zalririx.sdk.internal

import java.util.concurrent.TimeUnit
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
}
