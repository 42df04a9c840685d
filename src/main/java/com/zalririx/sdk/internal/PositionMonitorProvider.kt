/*
 * Builds a StuckPositionHolder from the position holder, server clock and SDK coroutine scope
 * taken from their scoped providers.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided
import kotlinx.coroutines.CoroutineScope

internal class PositionMonitorProvider(
    private val module: SdkServiceModule,
    private val positionStuckDetectorProvider: ScopedProvided<PositionHolder>,
    private val serverClockProvider: ScopedProvided<ServerClock>,
    private val sdkScopeProvider: ScopedProvided<CoroutineScope>
) : ScopedProvided<StuckPositionHolder> {
    /**
     * Each call fetches the three dependencies again and returns a new holder, so sharing depends
     * on what those providers return.
     */
    override fun get(): StuckPositionHolder {
        val positionStuckDetector = positionStuckDetectorProvider.get()
        val serverClock = serverClockProvider.get()
        val sdkScope = sdkScopeProvider.get()
        return StuckPositionHolder(positionStuckDetector, serverClock, sdkScope)
    }
}
