/*
 * Forwards a click on a trip row to a TripSelectionListener: case 0 reports the trip as selected,
 * and any other case asks for its details.
 */
package ch.mnc.zvv.oneapp.business.timetable;

import android.view.View;

import ch.mnc.zvv.oneapp.models.TripResponse;

public final class TripClickListener implements View.OnClickListener {
    /**
     * 0 calls onTripSelected; any other value calls onTripDetails.
     */
    public final int caseIndex;
    public final TripResponse.Trip trip;
    public final TripSelectionListener listener;
    public TripClickListener(TripSelectionListener tripSelectionListener, TripResponse.Trip trip, int i10) {
        this.caseIndex = i10;
        this.listener = tripSelectionListener;
        this.trip = trip;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                int defaultPosition = HafasTripView.DEFAULT_POSITION;

                TripResponse.Trip trip = this.trip;
                TripSelectionListener listener = this.listener;
                // Without a listener the click does nothing.
                if (listener != null) {
                    listener.onTripSelected(trip);
                }
                return;
            default:
                int defaultPosition2 = HafasTripView.DEFAULT_POSITION;

                TripResponse.Trip trip2 = this.trip;
                TripSelectionListener listener2 = this.listener;
                if (listener2 != null) {
                    listener2.onTripDetails(trip2);
                }
                return;
        }
    }
}
