package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.Tracker
import app.provider.ScopedProvided
import androidx.work.WorkManager

internal class WorkSchedulerFactory(
    private val module: SdkServiceModule,
    private val lifeCycleMonitor: ScopedProvided<LifeCycleMonitor>,
    private val tracker: ScopedProvided<Tracker>,
    private val workManager: ScopedProvided<WorkManager>,
) : ScopedProvided<WorkScheduler> {

    /**
     * Each get() builds a new FlushingScheduler, and WorkManagerFacadeImpl and
     * BackgroundWorkScheduler share one WorkManager instance.
     */
    override fun get(): WorkScheduler {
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
