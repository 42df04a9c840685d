package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.https.model.TrackerDataRest
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions

/**
 * The trackers endpoints as the trackers manager uses them: create the tracker of a check-in and
 * look up the server's active tracker.
 */
internal interface TrackerHttpAdapter {
    suspend fun createTracker(positions: CheckInParamsWithPositions): ApiOutcome<TrackerDataRest>

    suspend fun getActiveTracker(): ApiOutcome<TrackerDataRest>

    suspend fun getTracker(): ApiOutcome<TrackerDataRest>
}
