package app.dao2

import ch.mnc.zvv.oneapp.models.SavedTrip

/**
 * The trips the user saved, one row a ctxRecon.
 */
interface SavedTripDao {
    suspend fun insert(trip: SavedTrip)

    suspend fun getAllTrips(): List<SavedTrip>

    suspend fun update(trips: List<SavedTrip>)

    suspend fun delete(trips: List<SavedTrip>)

    suspend fun delete(trip: SavedTrip)
}
