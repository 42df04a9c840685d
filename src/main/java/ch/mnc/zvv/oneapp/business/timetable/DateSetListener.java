/*
 * Stores a date picked in a DatePickerDialog, with kind choosing where it goes. Kinds 0 and 1 cast
 * target to a TravelsFiltersSheet, write the date as epoch milliseconds into its view model's
 * to-date or from-date, then show a new TravelsFiltersSheet through host's fragment manager. Any
 * other kind writes the date into the Calendar passed as target and hands its milliseconds to the
 * view model of host, which must then be a TestTasksActivity.
 */
package ch.mnc.zvv.oneapp.business.timetable;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.fragment.app.FragmentActivity;

import ch.mnc.zvv.oneapp.business.profile.SettingsViewModel;
import ch.mnc.zvv.oneapp.business.profile.TestTasksActivity;

import java.util.Calendar;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    /**
     * Chooses the branch in onDateSet (0 for the filter to-date, 1 for the filter from-date,
     * anything else for the time-shift date) and so fixes which types target and host must have.
     */
    public final int kind;
    public final Object target;
    public final FragmentActivity host;

    public DateSetListener(Object target, FragmentActivity host, int kind) {
        this.kind = kind;
        this.target = target;
        this.host = host;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        int i = this.kind;
        FragmentActivity host = this.host;
        Object obj = this.target;
        switch (i) {
            case 0:
                TravelsFiltersSheet travelsFiltersSheet = (TravelsFiltersSheet) obj;
                // Calendar.getInstance starts from the current moment, so only YEAR (field 1),
                // MONTH (2) and DAY_OF_MONTH (5) are replaced and the time of day stays as it is
                // when the date is set. monthOfYear is zero-based like Calendar.MONTH, so March
                // arrives as 2.
                Calendar calendar = Calendar.getInstance();
                calendar.set(1, year);
                calendar.set(2, monthOfYear);
                calendar.set(5, dayOfMonth);
                travelsFiltersSheet.getViewModel().getToDate().set(calendar.getTime().getTime());
                // A fresh sheet instance is shown rather than target, and its own tag is used;
                // that tag is null because the instance has not been added yet.
                TravelsFiltersSheet travelsFiltersSheet2 = new TravelsFiltersSheet();
                travelsFiltersSheet2.show(host.getSupportFragmentManager(), travelsFiltersSheet2.getTag());
                return;
            case 1:
                TravelsFiltersSheet travelsFiltersSheet3 = (TravelsFiltersSheet) obj;
                Calendar calendar2 = Calendar.getInstance();
                calendar2.set(1, year);
                calendar2.set(2, monthOfYear);
                calendar2.set(5, dayOfMonth);
                travelsFiltersSheet3.getViewModel().getFromDate().set(calendar2.getTime().getTime());
                TravelsFiltersSheet travelsFiltersSheet4 = new TravelsFiltersSheet();
                travelsFiltersSheet4.show(host.getSupportFragmentManager(), travelsFiltersSheet4.getTag());
                return;
            default:
                // Here target is changed in place, so the caller's Calendar keeps the picked date
                // with its own time of day; a target or host of the wrong type fails with
                // ClassCastException.
                Calendar calendar3 = (Calendar) obj;
                TestTasksActivity testTasksActivity = (TestTasksActivity) host;
                boolean firstTestFlag = TestTasksActivity.firstTestFlag;
                calendar3.set(1, year);
                calendar3.set(2, monthOfYear);
                calendar3.set(5, dayOfMonth);
                SettingsViewModel viewModel = testTasksActivity.getViewModel();
                long timeInMillis = calendar3.getTimeInMillis();
                // The same millisecond value goes both to setTimeShiftDate and to
                // timeShiftDateLive.
                viewModel.setTimeShiftDate(timeInMillis);
                testTasksActivity.getViewModel().timeShiftDateLive.setValue(calendar3.getTimeInMillis());
                return;
        }
    }
}
