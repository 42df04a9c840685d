/*
 * Groups four settings callbacks bound to one SettingsViewModel and picked by kind. Kind 0 ignores
 * its argument and returns the time-shift date as a day.month.year string. The other kinds take a
 * Boolean. Kind 1 writes it to testAllInArchivePref under settingsProperties[4], and the default
 * kind writes it to testRealtimeSliderPref under settingsProperties[5]. Kind 2 reacts only when
 * the switch is turned off.
 */
package ch.mnc.zvv.oneapp.business.profile;

import java.util.Arrays;
import java.util.Calendar;

import ch.mnc.zvv.oneapp.extensions.DateUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public final class TravelDialogCallbacks implements Function1 {

    public final int kind;
    public final SettingsViewModel viewModel;

    public TravelDialogCallbacks(SettingsViewModel settingsViewModel, int i10) {
        this.kind = i10;
        this.viewModel = settingsViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Object unit = Unit.INSTANCE;
        SettingsViewModel settingsViewModel = this.viewModel;
        switch (this.kind) {
            case 0: {
                KProperty[] kPropertyArr = SettingsViewModel.settingsProperties;
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(settingsViewModel.getTimeShiftDate());
                // Calendar fields 5, 2 and 1 are DAY_OF_MONTH, MONTH and YEAR. MONTH counts from
                // zero, hence the +1, and %02d pads with zeros, so day 7 and month index 8 come
                // out as 07 and 09.
                return String.format("%02d.%02d.%04d", Arrays.copyOf(new Object[]{calendar.get(5), calendar.get(2) + 1, calendar.get(1)}, 3));
            }
            case 1: {
                // The Boolean kinds unbox the argument directly, so a null argument would throw
                // here.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                KProperty[] kPropertyArr2 = SettingsViewModel.settingsProperties;
                settingsViewModel.testAllInArchivePref.setBoolean(SettingsViewModel.settingsProperties[4], booleanValue);
                return unit;
            }
            case 2: {
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                KProperty[] kPropertyArr3 = SettingsViewModel.settingsProperties;
                // Turning the time shift off resets it to the current time
                if (!booleanValue2) {
                    // The preference under settingsProperties[3] is written with -1 first. Then
                    // timeShiftDateLive gets the current calendar time in milliseconds, so its
                    // observers see the present. Turning the switch on changes nothing here.
                    settingsViewModel.timeShiftPref.setLong(SettingsViewModel.settingsProperties[3], -1L);
                    settingsViewModel.timeShiftDateLive.setValue(Long.valueOf(DateUtilsKt.currentCalendar().getTimeInMillis()));
                }
                return unit;
            }
            default: {
                boolean booleanValue3 = ((Boolean) obj).booleanValue();
                KProperty[] kPropertyArr4 = SettingsViewModel.settingsProperties;
                settingsViewModel.testRealtimeSliderPref.setBoolean(SettingsViewModel.settingsProperties[5], booleanValue3);
                return unit;
            }
        }
    }
}
