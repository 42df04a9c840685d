package com.zalririx.sdk.internal

import kotlinx.coroutines.CoroutineScope

internal class PositionMonitorProvider(
    private val module: SdkServiceModule,
    private val positionStuckDetectorProvider: ga.b_2<PositionHolder>,
    private val serverClockProvider: ga.b_2<ServerClock>,
    private val sdkScopeProvider: ga.b_2<CoroutineScope>
) : ga.b_2<StuckPositionHolder> {
    /**
     * Each call pulls all three dependencies from their providers and builds a new
     * StuckPositionHolder.
     */
    override fun get(): StuckPositionHolder {
        val positionStuckDetector = positionStuckDetectorProvider.get()
        val serverClock = serverClockProvider.get()
        val sdkScope = sdkScopeProvider.get()
        return StuckPositionHolder(positionStuckDetector, serverClock, sdkScope)
    }
}
