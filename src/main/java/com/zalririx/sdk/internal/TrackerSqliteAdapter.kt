package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.services.tracking.domain.TrackerData

/**
 * The trackers kept in the SDK's database, one row per tracker id.
 */
internal interface TrackerSqliteAdapter {
    fun loadTrackers(): Set<TrackerData>

    /**
     * Stores the tracker, replacing a stored one with the same id, and returns its row id.
     */
    fun insertTracker(tracker: TrackerData): Long

    fun deleteTracker(tracker: TrackerData)
}
