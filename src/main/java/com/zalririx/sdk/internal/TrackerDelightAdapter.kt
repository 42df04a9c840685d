/*
 * Persists trackers as JSON rows through the SQLDelight queries of a TransactionRunner. Saving
 * maps a TrackerData to its DTO and stores it under the tracker's id, loading decodes every row
 * and drops those that cannot be read, and deleting removes rows by tracker id. The three public
 * overrides call database.loadTrackers, database.insertTracker and database.deleteTracker on the
 * database given at construction.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.services.tracking.domain.CommunityIdRest
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import kotlinx.serialization.builtins.nullable

internal class TrackerDelightAdapter(val database: TransactionRunner) : TrackerSqliteAdapter {

    private fun TransactionRunner.loadTrackers(): Set<TrackerData> {
        // The final toSet collapses trackers that compare equal into one entry.
        return companionQueries.getAllTrackers().executeAsList()
            .mapNotNull { trackerJson ->
                try {
                    // A null column or a JSON null gives null, which mapNotNull drops, as it also
                    // does for rows that throw while decoding.
                    trackerJson.tracker_json
                        ?.let { SerializationModules.defaultJson.decodeFromString(TrackerDataDto.serializer().nullable, it) }
                        ?.toTrackerData()
                } catch (ex: Exception) {
                    if (Logger2.enabled) {
                        Log.e(TAG, "Error retrieving trackerData from database", ex)
                    }
                    null
                }
            }.toSet()
    }

    private fun TransactionRunner.insertTracker(tracker: TrackerData): Long {

        // tickets is always written as null, and clientOptions goes through toSet, so duplicate
        // options are not stored.
        companionQueries.insertTracker(
            tracker_id = tracker.id.value(),
            tracker_json = SerializationModules.defaultJson.encodeToString(TrackerDataDto.serializer(),
                TrackerDataDto(
                    id = tracker.id,
                    communityId = tracker.communityId?.let { CommunityIdRest(it.value()) },
                    checkedInAt = tracker.checkedInAt,
                    checkInStationId = tracker.checkInStationId,
                    checkInStationName = tracker.checkInStationName,
                    tickets = null,
                    beaconScanning = tracker.beaconScanning,
                    externalData = tracker.externalData,
                    clientOptions = tracker.clientOptions.toSet(),
                    checkedOutAt = tracker.checkedOutAt,
                    travelAuthorisationsAndTravellers = tracker.travelAuthorisationsAndTravellers,
                )),
        )

        // Reads back the row id of the insert just made; this is the value insertTracker returns.
        val insertedId = companionQueries.getLastInsertRowId().executeAsOne()

        Logger2.debug(TAG, "insert rowId: $insertedId")

        return insertedId
    }

    private fun TransactionRunner.deleteTracker(tracker: TrackerData) {

        companionQueries.deleteTracker(tracker_id = tracker.id.value())

        Logger2.debug(TAG,
            "deleteTracker() deleted ${companionQueries.getChanges().executeAsOne()} trackers")
    }

    override fun loadTrackers(): Set<TrackerData> = database.loadTrackers()

    override fun insertTracker(tracker: TrackerData) = database.insertTracker(tracker)

    override fun deleteTracker(tracker: TrackerData) = database.deleteTracker(tracker)

    companion object {
        private const val TAG = "TrackerDelightAdapter"
    }
}
