/*
 * Supplies an AnalyticsTracker: each get call obtains the trackers manager, journey tracking and
 * server clock from their providers, in that order, and constructs a new tracker from them.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided

internal class JourneyTrackingProvider(
    private val module: SdkServiceModule,
    private val trackersManagerProvider: ScopedProvided<TrackersManager>,
    private val journeyTrackingProvider: ScopedProvided<JourneyTrackingImpl>,
    private val serverClockProvider: ScopedProvided<ServerClock>,
) : ScopedProvided<AnalyticsTracker> {

    override fun get(): AnalyticsTracker {
        val trackersManager = trackersManagerProvider.get()
        val journeyTracking = journeyTrackingProvider.get()
        val serverClock = serverClockProvider.get()
        return AnalyticsTracker(trackersManager, journeyTracking, serverClock)
    }
}
