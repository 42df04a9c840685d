/*
 * Wraps the saved-trip DAO for reading, inserting and deleting trips, and tidies the stored trips
 * in refreshTrips. There, trips that are over are deleted and cancelled ones still ahead are
 * written back.
 */
package ch.mnc.zvv.oneapp.repository

import app.dao2.SavedTripDao
import ch.mnc.zvv.oneapp.extensions.getMainContext
import ch.mnc.zvv.oneapp.models.SavedTrip
import kotlinx.coroutines.withContext
import androidx.lifecycle.LiveData

class SavedTripRepository(
    val savedTripDao: SavedTripDao,
) {
    /** All saved trips for the home screen, loaded when first observed. */
    val savedTrips: LiveData<List<SavedTrip>>
        get() = savedTripDao.getAll()

    suspend fun insertTrip(trip: SavedTrip) {
        savedTripDao.insert(trip)
    }

    suspend fun getAllTrips(): List<SavedTrip> {
        return savedTripDao.getAllTrips()
    }

    suspend fun getTripStatus(trip: SavedTrip): SavedTrip? {
        var status: SavedTrip? = null
        // The match uses equality against the stored trips, so the result is the stored copy equal
        // to the argument, or null if there is none.
        withContext(getMainContext()) {
            status = getAllTrips().firstOrNull { it == trip }
        }
        return status
    }

    suspend fun refreshTrips() {
        val outdated = mutableListOf<SavedTrip>()
        val cancelled = mutableListOf<SavedTrip>()

        for (trip in getAllTrips()) {
            if (trip.isOver()) {
                outdated.add(trip)
            } else {
                withContext(getMainContext()) {
                    // Cancelled trips are stored again with their current state
                    if (trip.trip.isCancelled) {
                        cancelled.add(trip)
                    }
                }
            }
        }

        // Empty batches skip the DAO call; deletes and updates are each sent as a single list.
        if (outdated.isNotEmpty()) {
            savedTripDao.delete(outdated)
        }

        if (cancelled.isNotEmpty()) {
            savedTripDao.update(cancelled)
        }
    }

    suspend fun deleteTrip(trip: SavedTrip) {
        savedTripDao.delete(trip)
    }
}
