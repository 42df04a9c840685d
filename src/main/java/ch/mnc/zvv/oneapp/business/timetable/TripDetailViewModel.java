/*
 * State for the trip detail screen, built from an initial trip and an optional leg. The trip and
 * leg are held as observable state, and a display mode is chosen once from them. Description and
 * header texts are taken from the initial trip.
 */
package ch.mnc.zvv.oneapp.business.timetable;

import android.app.Application;
import android.text.Spannable;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import ch.mnc.zvv.oneapp.business.BaseViewModel;
import ch.mnc.zvv.oneapp.models.TripResponse;

/**
 * ViewModel for the trip detail screen.
 */
public class TripDetailViewModel extends BaseViewModel{
    public final MutableLiveData<TripResponse.Trip> tripState;

    public final ObservableField<TripResponse.Leg> legState;

    public final ObservableField<TripDetailMode> legTypeState;

    public final ObservableField placeholderState;
    public final Spannable tripDescription;
    public final String tripDescriptionAccessibility;
    public final String headerOriginTime;
    public TripDetailViewModel(Application context, TripResponse.Trip initialTrip, TripResponse.Leg initialLeg){
        super(context);

        tripState = new MutableLiveData<>(initialTrip);

        legState = new ObservableField<>(initialLeg);

        // Trip without leg gives TRIP; a leg with a journey detail reference gives JOURNEY_DETAIL;
        // every other case, including no trip and no leg, gives WALK_LEG.
        legTypeState = new ObservableField<>(initialTrip != null && initialLeg == null ? TripDetailMode.TRIP :
                (initialLeg != null ? initialLeg.getJourneyDetailRef() : null) != null ? TripDetailMode.JOURNEY_DETAIL
                        : TripDetailMode.WALK_LEG);

        // Starts empty and is untyped, so any value may be stored.
        placeholderState = new ObservableField();

        // Copied once at construction. These stay null without a trip and do not follow later
        // values of tripState.
        tripDescription = initialTrip != null ? initialTrip.getTripDescription() : null;
        tripDescriptionAccessibility = initialTrip != null ? initialTrip.getTripDescriptionAccessibility() :
                null;
        headerOriginTime = initialTrip != null ? initialTrip.getHeaderTripOriginTime() : null;
    }
}
