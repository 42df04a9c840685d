/*
 * Waits delayMillis, recomputes the target's accuracy level, and only then restarts monitoring
 * with it.
 */
package com.zalririx.sdk.internal

import kotlinx.coroutines.delay

internal class DelayedTrackerUpdateCoroutine(
    private val delayMillis: Long,
    private val target: PositionMonitorImpl
) {

    suspend fun run() {
        delay(delayMillis)
        target.accuracyLevel = target.computeRequiredAccuracy()
        target.startMonitoring()
    }
}
