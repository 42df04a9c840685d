/*
 * Forwards tracker data and the force flag to checkoutTracker on the trackerService argument.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.services.tracking.domain.TrackerData

internal suspend fun TrackersManager.processTrackerData(
    trackerService: TrackersManager,
    trackerData: TrackerData, force: Boolean
) {
    trackerService.checkoutTracker(trackerData, force)
}
