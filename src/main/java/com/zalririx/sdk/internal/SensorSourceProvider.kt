package com.zalririx.sdk.internal

import app.provider.ScopedProvided

/**
 * Provides the empty holder in which the stuck-position detection keeps the last position.
 */
internal class SensorSourceProvider(private val module: SdkServiceModule) : ScopedProvided<PositionHolder> {
    override fun get(): PositionHolder = PositionHolder()
}
