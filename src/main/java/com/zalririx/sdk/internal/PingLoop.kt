package com.zalririx.sdk.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.pingLoop(pinger: TrackerActiveMonitor) {
    // checks tracker ownership every 15 seconds while the scope is active
    while (isActive) {
        // The delay runs before each check, so the first check comes 15 seconds after start.
        // Cancelling during the delay ends the loop.
        kotlinx.coroutines.delay(
            timeMillis = 15000L
        )
        pinger.checkTrackerOwnership()
    }
}
