package com.zalririx.sdk.internal

class JourneyTrackingProvider(
    private val module: SdkServiceModule,
    private val trackersManagerProvider: ga.b_2<TrackersManager>,
    private val journeyTrackingProvider: ga.b_2<JourneyTrackingImpl>,
    private val serverClockProvider: ga.b_2<ServerClock>,
) : ga.b_2<AnalyticsTracker> {

    /**
     * Each call builds a new AnalyticsTracker from whatever the three providers return.
     */
    override fun get(): AnalyticsTracker {
        val trackersManager = trackersManagerProvider.get()
        val journeyTracking = journeyTrackingProvider.get()
        val serverClock = serverClockProvider.get()
        return AnalyticsTracker(trackersManager, journeyTracking, serverClock)
    }
}
