/*
 * Trip actions for a screen: fetches trips or details as suspending calls and reports the loading
 * and saved state, on top of the trip selection callbacks.
 */
package ch.mnc.zvv.oneapp.business.timetable;

public interface TripDetailActions extends TripSelectionListener {
    Object fetchTrips(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
    Object fetchDetails(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
    boolean isLoading();
    boolean isSaved();
}
