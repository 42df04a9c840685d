package com.zalririx.sdk.internal

import app.provider.ScopedProvided

/**
 * Provides the source of random UUIDs that the active tracker tags its requests with.
 */
internal class NotificationChannelProvider(private val module: SdkServiceModule) : ScopedProvided<EventMarker> {
    override fun get(): EventMarker = DefaultEventMarker()
}
