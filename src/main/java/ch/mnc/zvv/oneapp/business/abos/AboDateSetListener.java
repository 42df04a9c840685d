/*
 * Handles a date chosen in a DatePickerDialog and routes it, by kind, to one of six targets: the
 * abo options screen, the abo refund validity screen, a callback, a Compose state, the traveller
 * edit screen or the ticket options screen. Each case starts from Calendar.getInstance() or
 * DateUtilsKt.currentCalendar() and overwrites only year, month and day. The result goes on as a
 * Calendar or as epoch milliseconds. activity holds the target and is cast to the type its kind
 * expects, so a mismatched pair fails with ClassCastException.
 */
package ch.mnc.zvv.oneapp.business.abos;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import ch.mnc.zvv.oneapp.business.profile.EditTravellerActivity;
import ch.mnc.zvv.oneapp.business.profile.TravellerViewModel;
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsActivity;
import ch.mnc.zvv.oneapp.extensions.DateUtilsKt;
import ch.mnc.zvv.oneapp.integration.R;
import ch.mnc.zvv.oneapp.models.enums.AgeCategory;
import dialogs.DialogUtils;

import java.util.Calendar;

public final class AboDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final int kind;
    public final Object activity;

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        int i = this.kind;
        boolean z = true;
        Object obj = this.activity;
        // Kinds 0 to 4 each have a case; any other value falls to the ticket options screen.
        switch (i) {
            case 0:
                AboOptionsActivity aboOptionsActivity = (AboOptionsActivity) obj;
                Calendar calendar = Calendar.getInstance();
                // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. The month arrives
                // zero-based from the picker and is stored as is. The time of day keeps the
                // current clock value.
                calendar.set(1, year);
                calendar.set(2, month);
                calendar.set(5, dayOfMonth);
                long selectedTime = calendar.getTime().getTime();
                // Both the year and the day of the year are compared.
                boolean isToday = calendar.get(1) == DateUtilsKt.currentCalendar().get(1) && DateUtilsKt.getDayOfYear(selectedTime) == DateUtilsKt.getDayOfYear(DateUtilsKt.currentCalendar().getTimeInMillis());
                // Picking today sends null instead of a time, so today is not passed on as
                // milliseconds.
                if (isToday) {
                    aboOptionsActivity.checkValidityDate(null);
                    return;
                }
                // Example: picking yesterday gives a time before now, so only the dialog appears.
                // Picking tomorrow passes tomorrow's date at the current time of day.
                if (!isToday && selectedTime < DateUtilsKt.currentCalendar().getTimeInMillis()) {
                    DialogUtils.showDialog(aboOptionsActivity, R.string.tickets_shop_offers_will_not_refresh_from_past, null, null, null, null, null, null, 126);
                    return;
                } else {
                    aboOptionsActivity.checkValidityDate(Long.valueOf(selectedTime));
                    return;
                }
            case 1:
                AboRefundLastValidityActivity aboRefundLastValidityActivity = (AboRefundLastValidityActivity) obj;
                // The picked date is written straight into the view model's validUntil live data,
                // with no check against today.
                androidx.lifecycle.MutableLiveData validUntil = aboRefundLastValidityActivity.getViewModel().validUntil;
                Calendar calendar2 = Calendar.getInstance();
                calendar2.set(1, year);
                calendar2.set(2, month);
                calendar2.set(5, dayOfMonth);
                validUntil.setValue(Long.valueOf(calendar2.getTime().getTime()));
                return;
            case 2:
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) obj;
                // The Calendar itself goes to the callback, not its milliseconds, so the receiver
                // can read or change the fields.
                Calendar pickedCalendar = DateUtilsKt.currentCalendar();
                pickedCalendar.set(1, year);
                pickedCalendar.set(2, month);
                pickedCalendar.set(5, dayOfMonth);
                callback.invoke(pickedCalendar);
                return;
            case 3:
                Calendar stateCalendar = DateUtilsKt.currentCalendar();
                // The three-argument set writes the same three fields as the separate calls in the
                // other cases.
                stateCalendar.set(year, month, dayOfMonth);
                androidx.compose.runtime.MutableState state = (androidx.compose.runtime.MutableState) obj;
                state.setValue(stateCalendar.getTimeInMillis());
                return;
            case 4:
                EditTravellerActivity editTravellerActivity = (EditTravellerActivity) obj;
                TravellerViewModel editViewModel = editTravellerActivity.getEditViewModel();
                // The birthdate is stored on the traveller first; the age check and both
                // observable values then follow from that same millisecond value.
                Calendar birthCalendar = DateUtilsKt.currentCalendar();
                birthCalendar.set(1, year);
                birthCalendar.set(2, month);
                birthCalendar.set(5, dayOfMonth);
                long birthdate = birthCalendar.getTimeInMillis();
                editViewModel.getTraveller().setBirthdate(birthdate);
                AgeCategory ageCategory = DateUtilsKt.getAgeCategory(birthdate, null);
                // isOverSixteen becomes true only when getAgeCategory, called with a null second
                // argument, returns OverSixteen. Every other category gives false.
                if (ageCategory != AgeCategory.OverSixteen) {
                    z = false;
                }
                editViewModel.isOverSixteen.set(z);
                kotlinx.coroutines.flow.MutableStateFlow birthdateFlow = editViewModel.birthdateFlow;
                Long birthdateValue = Long.valueOf(birthdate);
                // Pushed last, so collectors of birthdateFlow run after the traveller and
                // isOverSixteen already hold the new date.
                birthdateFlow.setValue(birthdateValue);
                return;
            default:
                // Hands the picked day at the current time of day to onDateSelected as epoch
                // milliseconds.
                TicketOptionsActivity ticketOptionsActivity = (TicketOptionsActivity) obj;
                Calendar calendar3 = Calendar.getInstance();
                calendar3.set(1, year);
                calendar3.set(2, month);
                calendar3.set(5, dayOfMonth);
                ticketOptionsActivity.onDateSelected(calendar3.getTimeInMillis());
                return;
        }
    }

    public AboDateSetListener(Object activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
