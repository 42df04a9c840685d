/*
 * Holds the state of a travel-time picker: the allowed date range, the selected time in epoch
 * milliseconds, whether now is chosen, a label, the shared loading/arrival flag and the time being
 * edited. The range runs from minDate to one year after construction. resetToNow puts the selected
 * time back to the current moment, clears the shared flag and launches refreshTimetable in the
 * view model's scope.
 */
package ch.mnc.zvv.oneapp.business.timetable;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableLong;
import androidx.lifecycle.ViewModelKt;

import ch.mnc.zvv.oneapp.business.BaseViewModel;
import ch.mnc.zvv.oneapp.extensions.DateUtilsKt;
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TravelTimeViewModel extends BaseViewModel {

    public final Function1<? super Continuation<? super Unit>, ? extends Object> coordinator;

    /**
     * Lower bound for picking, stored exactly as the constructor received or built it.
     */
    public final Calendar minDate;


    /**
     * Upper bound, fixed at construction time plus one year and not moved later.
     */
    public final Calendar maxDate;


    /**
     * Epoch milliseconds, starting at the moment of construction.
     */
    public final ObservableLong selectedTime;


    /**
     * Starts true, matching selectedTime starting at the current time.
     */
    public final ObservableBoolean isNowSelected;


    /** The arrival flag: the travel-time sheet's radio buttons set isLoading, so both names hold one field. */
    public final ObservableBoolean isArrivalSearch;


    public final NonNullObservableField<String> timeLabel;


    /**
     * Starts false. Because isArrivalSearch is the same object, clearing this in resetToNow also
     * clears the arrival flag.
     */
    public final ObservableBoolean isLoading;


    public final NonNullObservableField<Calendar> earliestTime;

    /** The date and time being edited in the travel-time sheet (earliestTime); confirming copies it to selectedTime. */
    public final NonNullObservableField<Calendar> getDateTime() {
        return earliestTime;
    }

    // Bit 4 of mask set means minDate was not given and defaults to one year back.
    public TravelTimeViewModel(Application application, Function1<? super Continuation<? super Unit>, ? extends Object> coordinator, Calendar minDate) {
        // This overload passes mask 0, so minDate is used exactly as given, including null.
        this(application, coordinator, minDate, 0);
    }

    public TravelTimeViewModel(Application application, Function1<? super Continuation<? super Unit>, ? extends Object> coordinator, Calendar minDate, int mask) {
        super(application);
        // With the value-4 bit of mask set, any minDate passed in is replaced by the current time
        // moved back one year (Calendar field 1 is YEAR).
        if ((mask & 4) != 0) {
            minDate = DateUtilsKt.currentCalendar();
            minDate.add(1, -1);
        }

        // maxDate has no parameter and is always derived from the clock here, one year ahead.
        Calendar maxDate = DateUtilsKt.currentCalendar();
        maxDate.add(1, 1);

        this.coordinator = coordinator;
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.selectedTime = new ObservableLong(DateUtilsKt.currentCalendar().getTimeInMillis());
        this.isNowSelected = new ObservableBoolean(true);
        this.timeLabel = new NonNullObservableField<>("");
        this.isLoading = new ObservableBoolean(false);
        this.isArrivalSearch = this.isLoading;
        Calendar earliest = DateUtilsKt.currentCalendar();
        // selectedTime was just set from the clock, so the max of it and a second clock read is
        // the later of two near-equal times. For example, 1000 and 1003 give 1003, so earliestTime
        // never starts before the present.
        earliest.setTimeInMillis(Math.max(this.selectedTime.get(), DateUtilsKt.currentCalendar().getTimeInMillis()));

        // earliestTime gets an empty dependency array, so it holds the Calendar it is given rather
        // than deriving a value from other observables.
        androidx.databinding.Observable[] observableFields = new androidx.databinding.Observable[0];
        this.earliestTime = new NonNullObservableField<>(earliest, observableFields);
    }

    public final void resetToNow() {
        this.isLoading.set(false);
        long now = DateUtilsKt.currentCalendar().getTimeInMillis();

        this.selectedTime.set(now);

        // refreshTimetable runs asynchronously in viewModelScope, after selectedTime and the flag
        // are already updated, and it ends when that scope is cancelled as the view model is
        // cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RefreshTimetableContinuationKt.refreshTimetable(this, continuation));
    }
}
