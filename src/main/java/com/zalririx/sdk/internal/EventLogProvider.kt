package com.zalririx.sdk.internal

import android.content.Context
import app.provider.ScopedProvided

/**
 * Builds the device information (Play services version and fingerprints) that tracker events
 * carry.
 */
internal class EventLogProvider(
    private val fingerprintProvider: EventClockProvider,
    private val contextProvider: ContextProvider,
) : ScopedProvided<PlayServicesVersionInfo> {
    override fun get(): PlayServicesVersionInfo =
        PlayServicesVersionInfo(fingerprintProvider.get(), contextProvider.get() as Context)
}
