package ch.mnc.zvv.oneapp.business.timetable;

/**
 * Adds to trip selection two suspending loads, trips and details, plus the loading and saved state
 * the detail screen reads.
 */
public interface TripDetailActions extends TripSelectionListener {
    Object fetchTrips(za.d_2 continuation);
    Object fetchDetails(za.d_2 continuation);
    boolean isLoading();
    boolean isSaved();
}
