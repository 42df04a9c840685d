/*
 * Provides a FlushScheduler by resolving the lifecycle monitor, tracker and WorkManager from their
 * scoped providers on every get(). It wires them into a new FlushingScheduler, and one WorkManager
 * instance backs both WorkManagerFacadeImpl and BackgroundWorkScheduler.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided
import androidx.work.WorkManager

internal class WorkSchedulerFactory(
    private val module: SdkServiceModule,
    private val lifeCycleMonitor: ScopedProvided<MarkedStateHandler>,
    private val tracker: ScopedProvided<SdkTrackerImpl>,
    private val workManager: ScopedProvided<WorkManager>,
) : ScopedProvided<FlushScheduler> {

    override fun get(): FlushScheduler {
        val monitor = lifeCycleMonitor.get()
        val trackerInstance = tracker.get()
        val manager = workManager.get()
        return FlushingScheduler(
            WorkManagerFacadeImpl(manager),
            BackgroundWorkScheduler(manager),
            monitor,
            trackerInstance,
        )
    }
}
