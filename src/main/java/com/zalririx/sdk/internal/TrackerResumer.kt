/*
 * Resumes one tracker: every other tracker in the given set is deleted together with its stored
 * events, and the chosen one is then marked RESUMED. If no tracker in the set has the chosen id,
 * it is inserted into the store first.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.services.tracking.domain.TrackerData

internal class TrackerResumer(private val service: TrackersManager, private val trackers: Set<TrackerData>, private val tracker: TrackerData) {

    suspend fun resume() {
        val trackerStatesUpdateResult = resumeOneTracker(service, trackers, tracker)
        if (trackerStatesUpdateResult.isEmpty()) {
            service.trackerStore.insertTracker(tracker)
            service.updateTrackerState(tracker, TrackerLifecycleState.RESUMED)
        } else {
            service.updateTrackerState(trackerStatesUpdateResult.first(), TrackerLifecycleState.RESUMED)
        }
    }

    private suspend fun resumeOneTracker(
        manager: TrackersManager,
        allTrackers: Set<TrackerData>, resumedTracker: TrackerData
    ): List<TrackerData> {
        // Trackers with the resumed id are kept and all others are deleted; for example, resuming
        // B from {A, B, C} keeps [B] and deletes A and C.
        val (stateUpdates, stateDeletions) = allTrackers.partition { it.id == resumedTracker.id }
        stateDeletions.forEach {
            // remove unwanted tracker data
            manager.eventStore.deleteAllEventsForTracker(it.id)
            manager.trackerStore.deleteTracker(it)
            com.zalririx.sdk.internal.ResumeTrackerCoroutine()
        }
        return stateUpdates
    }
}
