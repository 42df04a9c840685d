/*
 * Runs the trackers manager's payment task from inside a coroutine.
 */
package com.zalririx.sdk.internal

internal suspend fun resumeTrackerCoroutine(trackersManager: TrackersManager) {
    trackersManager.paymentTask.run()
}
