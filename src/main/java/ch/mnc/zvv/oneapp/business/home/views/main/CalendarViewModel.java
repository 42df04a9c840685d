package ch.mnc.zvv.oneapp.business.home.views.main;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.y0_2;

import java.util.Calendar;

public final class CalendarViewModel extends ViewModel {
    public final y0_2 events;
    /**
     * Null until a caller assigns it.
     */
    public Calendar selectedCalendar;

    public CalendarViewModel() {
        this.events = new y0_2();
    }
}
