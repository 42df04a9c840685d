/*
 * Builds a TelemetryWorkScheduler from the WorkManager given by workManagerProvider on every get
 * call, with module as receiver.
 */
package com.zalririx.sdk.internal

import androidx.work.WorkManager
import app.provider.ScopedProvided

internal class WorkSchedulerProvider(
    private val module: SdkServiceModule,
    private val workManagerProvider: ScopedProvided<WorkManager>
) : ScopedProvided<TelemetryWorkScheduler> {
    override fun get(): TelemetryWorkScheduler =
        with(module) { TelemetryWorkScheduler(workManagerProvider.get()) }
}
