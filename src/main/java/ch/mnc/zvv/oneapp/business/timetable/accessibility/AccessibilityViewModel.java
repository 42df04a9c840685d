/*
 * Starts loading settings when it is created and builds an Intent for contacting an accessibility
 * contact center according to the mode in modeLiveData. The mode's ordinal is looked up in
 * CallTypeSwitchMap: case 1 gives a DIAL intent for the phone number from the string resources,
 * and case 2 gives a VIEW intent for the settings' getSpHandicap value. Case 2 has data only after
 * settingsLiveData holds a value.
 */
package ch.mnc.zvv.oneapp.business.timetable.accessibility;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ch.mnc.zvv.oneapp.integration.R;
import ch.mnc.zvv.oneapp.models.Settings;
import ch.mnc.zvv.oneapp.repository.SettingsRepository;


public final class AccessibilityViewModel extends ViewModel {
    /**
     * Being a kotlin.Lazy, the repository is resolved on first access rather than during
     * construction.
     */
    public final kotlin.Lazy<SettingsRepository> repository = n0.c_2.J(SettingsRepository.class);
    public final MutableLiveData settingsLiveData = new MutableLiveData();
    public final MutableLiveData modeLiveData = new MutableLiveData(null);

    public AccessibilityViewModel() {
        LoadSettingsContinuationKt.launchLoadSettings(this);
    }

    public final Intent buildIntent() {
        String v = null;
        AccessibilityAnnouncements contactCenterType = (AccessibilityAnnouncements) this.modeLiveData.getValue();
        // A null mode gives -1, and an ordinal that maps to 0 matches no branch. In both cases the
        // action is null.
        int actionKind = contactCenterType == null ? -1
                : CallTypeSwitchMap.$SwitchMap$ch$mnc$zvv$oneapp$business$timetable$accessibility$ContactCenterType[contactCenterType.ordinal()];
        String str = null;
        if (actionKind == 1) {
            str = "android.intent.action.DIAL";
        } else if (actionKind == 2) {
            str = "android.intent.action.VIEW";
        }
        Intent intent = new Intent(str);
        int dataKind = -1;
        AccessibilityAnnouncements contactCenterType2 = (AccessibilityAnnouncements) this.modeLiveData.getValue();
        if (contactCenterType2 != null) {
            dataKind = CallTypeSwitchMap.$SwitchMap$ch$mnc$zvv$oneapp$business$timetable$accessibility$ContactCenterType[contactCenterType2.ordinal()];
        }
        if (dataKind == 1) {
            // A tel: URI is the data form ACTION_DIAL expects for a phone number.
            v = androidx.compose.runtime.n1_2.v("tel:", p9.f_2.L().getString(R.string.contact_center_handicap_sbb_phone));
        } else if (dataKind == 2) {
            Settings settings = (Settings) this.settingsLiveData.getValue();
            v = settings != null ? settings.getSpHandicap() : null;
        }
        // When there is no mode, the mode is unmapped, settings are not loaded yet or
        // getSpHandicap is null, the intent carries only its action.
        if (v != null) {
            intent.setData(Uri.parse(v));
        }
        return intent;
    }
}
