/*
 * Performs a check-in with positions by casting the manager's trackerHttpAdapter to
 * ActiveTrackerImpl, passing the params along and returning its outcome unchanged.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.https.model.TrackerDataRest
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions

internal class CheckInWithPositionsAction(
    private val tracking: TrackersManager,
    private val params: CheckInParamsWithPositions
) {
    suspend operator fun invoke(): ApiOutcome<TrackerDataRest> {
        return (tracking.trackerHttpAdapter as ActiveTrackerImpl).checkIn(positions = params)
    }
}
