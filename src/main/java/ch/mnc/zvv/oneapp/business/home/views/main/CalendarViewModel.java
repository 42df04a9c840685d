/*
 * ViewModel with an events LiveData that starts empty and a selected Calendar that stays null
 * until assigned.
 */
package ch.mnc.zvv.oneapp.business.home.views.main;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.Calendar;

public final class CalendarViewModel extends ViewModel {
    public final MutableLiveData events;
    public Calendar selectedCalendar;

    public CalendarViewModel() {
        this.events = new MutableLiveData();
    }
}
