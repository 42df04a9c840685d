package ch.mnc.zvv.oneapp.business.timetable

/**
 * Adds to trip selection two suspending loads, trips and details, plus the loading and saved state
 * the detail screen reads.
 */
interface TripDetailActions : TripSelectionListener {
    suspend fun fetchTrips()
    suspend fun fetchDetails()
    val isLoading: Boolean
    val isSaved: Boolean
}
