package ch.mnc.zvv.oneapp.business.timetable.accessibility;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.o1_2;
import androidx.lifecycle.u1;
import androidx.lifecycle.y0_2;

import ch.mnc.zvv.oneapp.integration.R;
import ch.mnc.zvv.oneapp.models.Settings;
import ch.mnc.zvv.oneapp.repository.SettingsRepository;

import kotlinx.coroutines.a0_2;

/**
 * Backs the accessibility contact menu. Settings are loaded when it is created.
 */
public final class AccessibilityViewModel extends u1 {
    public final Object repository = n0.c_2.J(SettingsRepository.class);
    public final y0_2 settingsLiveData = new y0_2();
    public final y0_2 modeLiveData = new y0_2(null);

    public AccessibilityViewModel() {
        a0_2.x(o1_2.m(this), null, null, new LoadSettingsContinuation(this, null), 3);
    }

    /**
     * Case 1 dials the phone number from resources through a tel: URI. Case 2 views the SP
     * handicap link from loaded settings.
     */
    public final Intent buildIntent() {
        String v = null;
        AccessibilityAnnouncements contactCenterType = (AccessibilityAnnouncements) this.modeLiveData.getValue();
        // When no mode is selected the lookup gives -1, which matches neither case.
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
        // The mode is read again; both reads use the same mapping, so the action and data cases
        // line up.
        AccessibilityAnnouncements contactCenterType2 = (AccessibilityAnnouncements) this.modeLiveData.getValue();
        if (contactCenterType2 != null) {
            dataKind = CallTypeSwitchMap.$SwitchMap$ch$mnc$zvv$oneapp$business$timetable$accessibility$ContactCenterType[contactCenterType2.ordinal()];
        }
        if (dataKind == 1) {
            v = androidx.compose.runtime.n1_2.v("tel:", p9.f_2.L().getString(R.string.contact_center_handicap_sbb_phone));
        } else if (dataKind == 2) {
            Settings settings = (Settings) this.settingsLiveData.getValue();
            v = settings != null ? settings.getSpHandicap() : null;
        }
        intent.setData(Uri.parse(v));
        return intent;
    }
}
