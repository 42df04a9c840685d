package app.dao2

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.TripResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The trips the user saved, one row a ctxRecon.
 */
interface SavedTripDao {
    suspend fun insert(trip: SavedTrip)

    suspend fun getAllTrips(): List<SavedTrip>

    suspend fun update(trips: List<SavedTrip>)

    suspend fun delete(trips: List<SavedTrip>)

    suspend fun delete(trip: SavedTrip)

    /** The saved trips, read once when the live data becomes active. */
    fun getAll(): LiveData<List<SavedTrip>> = liveData { emit(getAllTrips()) }

    /**
     * Saves the trip with its push subscription id; [name] goes with it as the trip's via text. onComplete
     * runs on the caller's dispatcher once the row is written.
     */
    suspend fun loadAndInsert(trip: TripResponse.Trip, name: String?, onComplete: (() -> Unit)?, subscriptionId: String?) {
        withContext(Dispatchers.IO) { insert(SavedTrip(trip, name, subscriptionId)) }
        onComplete?.invoke()
    }
}
