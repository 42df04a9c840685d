/*
 * Supplies a WorkManagerFacadeImpl that wraps the WorkManager from its scoped provider.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided
import androidx.work.WorkManager

internal class WorkManagerProvider(
    private val module: SdkServiceModule,
    private val workManagerProvider: ScopedProvided<WorkManager>
) : ScopedProvided<WorkManagerFacadeImpl> {
    /**
     * Each call wraps the current WorkManager in a new facade.
     */
    override fun get(): WorkManagerFacadeImpl {
        val workManager = workManagerProvider.get()
        return WorkManagerFacadeImpl(workManager)
    }
}
