/*
 * Receives a TripResponse.Trip in one of two separate events: its details are requested, or it is
 * selected.
 */
package ch.mnc.zvv.oneapp.business.timetable;

import ch.mnc.zvv.oneapp.models.TripResponse;

public interface TripSelectionListener {
    void onTripDetails(TripResponse.Trip trip);

    void onTripSelected(TripResponse.Trip trip);
}
