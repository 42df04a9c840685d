/*
 * Builds a WorkerTickerImpl through the module from the WorkManager and the BeOut tracking port.
 * Both are fetched from their providers on each get rather than at construction.
 */
package com.zalririx.sdk.internal

import androidx.work.WorkManager
import app.provider.ScopedProvided
import com.zalririx.sdk.internal.TrackingServicePort as BeOutTrackingServicePort
import javax.inject.Provider

internal class TimerServiceProvider(
    private val module: SdkServiceModule,
    private val workManagerProvider: Provider<WorkManager>,
    private val beOutPortProvider: Provider<BeOutTrackingServicePort>,
) : ScopedProvided<WorkerTickerImpl> {
    override fun get() = module.provideWorkerTicker(
        workManagerProvider.get(),
        beOutPortProvider.get(),
    )
}
