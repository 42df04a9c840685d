/*
 * Suspend function object that, when invoked, records a check-in attempt on the trackers manager's
 * metrics helper.
 */
package com.zalririx.sdk.internal

import kotlinx.coroutines.CoroutineScope

internal class StartTrackingCoroutine(
    private val trackersManager: TrackersManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The cast throws ClassCastException if the helper is any other implementation.
        val tracker = trackersManager.trackingMetricsHelper as TrackingMetricsHelperImpl
        tracker.saveCheckInAttempt()
    }
}
