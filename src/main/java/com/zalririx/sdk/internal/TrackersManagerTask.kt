package com.zalririx.sdk.internal

/**
 * Run when the backend no longer has the tracker that was tracked elsewhere: the manager drops
 * its processor and shows the pre-check-in state again.
 */
internal class TrackersManagerTask(private val trackersManager: TrackersManager) {
    operator fun invoke() = trackersManager.updateTrackerState(null, TrackerStartMode.RESUMED)
}
