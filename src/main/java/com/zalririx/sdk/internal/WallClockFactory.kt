package com.zalririx.sdk.internal

import app.provider.ScopedProvided
import com.zalririx.sdk.api.domains.Instant

/**
 * Provides the device's wall clock to the station lookups.
 */
internal class WallClockFactory(private val module: SdkServiceModule) : ScopedProvided<EmptyMarkerD> {
    override fun get(): EmptyMarkerD = EmptyMarkerD { Instant.now() }
}
