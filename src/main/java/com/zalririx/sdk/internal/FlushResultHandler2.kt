/*
 * Reacts to flush results. Most event types are ignored, while a closed or duplicated tracker
 * triggers a listener notification and a rewrite of the stored tracker. For that tracker it
 * refreshes the server timestamp unless the tracker is already closed. It then deletes the
 * tracker's stored events, saves the tracker again, resumes the stale-trackers cleaner and reports
 * the update as CONTINUED.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import kotlinx.coroutines.runBlocking

internal class FlushResultHandler2(private val trackersManager: TrackersManager) :
    suspend (FlushResult) -> Unit {
    override suspend fun invoke(flushResult: FlushResult) {
        when (flushResult.flushEventType) {
            ProcessSdkId.TRACKER_PATCHED -> Unit
            ProcessSdkId.TRACKER_CANCELED -> Unit
            ProcessSdkId.TRACKER_CONFIRMED -> Unit
            ProcessSdkId.TRACKER_INVALIDATED -> Unit
            ProcessSdkId.TRACKER_ENDED -> Unit
            ProcessSdkId.TRACKER_CLOSED,
            ProcessSdkId.TRACKER_DUPLICATED -> {
                // Notify the listener about the flush result
                val flushingEventMessage =
                    FlushingEventMessage(flushResult.flushEventType.name)
                // The listener receives the event type's name even when no stored tracker matches.
                trackersManager.stateChangeEventListener(
                    flushingEventMessage
                )

                val trackerId = flushResult.trackerId
                // Look for the stored tracker with this id
                val trackerData = trackersManager.trackerSqliteAdapter.loadTrackers()
                    .find { tracker -> tracker.id == trackerId }

                // If no stored tracker has this id, nothing else happens.
                trackerData?.run {
                    // A closed tracker is kept unchanged, any other gets the current server time
                    val updatedTrackerData = if (trackerData.state == TrackerState.CLOSED) {
                        trackerData
                    } else {
                        trackerData.copy(
                            lastServerTimeStampReceived = trackersManager.serverClock.currentTime().value
                        )
                    }

                    trackersManager.eventsSqliteAdapter.deleteAllEventsForTracker(
                        updatedTrackerData.id
                    )

                    trackersManager.trackerSqliteAdapter.insertTracker(updatedTrackerData)

                    // runBlocking blocks this suspend function's thread until the cleaner has
                    // resumed, and only then is the state update sent.
                    runBlocking { trackersManager.staleTrackersCleaner.resume() }
                    trackersManager.updateTrackerState(updatedTrackerData, TrackerUpdateType.CONTINUED)
                }
            }
        }
    }
}
