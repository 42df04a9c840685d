/*
 * View model for the timetable screen that only keeps the two timetable view models handed to its
 * constructor. It adds no logic of its own and exposes both as final fields.
 */
package ch.mnc.zvv.oneapp.business.home.views;

import androidx.lifecycle.ViewModel;

import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableViewModel;
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableViewModel2;

public final class TimetableScreenViewModel extends ViewModel {
    public final TimetableViewModel2 timetableState;
    public final TimetableViewModel timetableConfig;

    public TimetableScreenViewModel(TimetableViewModel2 timetableState, TimetableViewModel timetableConfig) {
        this.timetableState = timetableState;
        this.timetableConfig = timetableConfig;
    }
}
