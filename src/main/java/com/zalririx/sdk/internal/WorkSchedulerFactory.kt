package com.zalririx.sdk.internal

import androidx.work.WorkManager

internal class WorkSchedulerFactory(
    private val module: SdkServiceModule,
    private val lifeCycleMonitor: ga.b_2<LifeCycleMonitor>,
    private val tracker: ga.b_2<Tracker>,
    private val workManager: ga.b_2<WorkManager>,
) : ga.b_2<WorkScheduler> {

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
