package ch.mnc.zvv.oneapp.business.profile;

import android.view.View;
import android.widget.AdapterView;

import ch.mnc.zvv.oneapp.business.DataBindingActivity;
import ch.mnc.zvv.oneapp.business.home.HomeActivity;
import ch.mnc.zvv.oneapp.models.GlobalKt;

import java.util.List;

public final class SelectionItemClickListener implements AdapterView.OnItemClickListener {

    public final int mode;
    public final DataBindingActivity activity;
    public final List items;

    public SelectionItemClickListener(KukoActivity kukoActivity, List list, int i) {
        this.mode = i;
        this.activity = kukoActivity;
        this.items = list;
    }

    public SelectionItemClickListener(List list, SettingsActivity settingsActivity) {
        this.mode = 4;
        this.items = list;
        this.activity = settingsActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        switch (mode) {
            case 0:
                int i2 = KukoActivity.defaultFlag;
                ((KukoActivity) activity).getViewModel().selectedItem.set(items.get(i));
                break;
            case 1:
                int i3 = KukoActivity.defaultFlag;
                ((KukoActivity) activity).getViewModel().departureBoard.set(items.get(i));
                break;
            case 2:
                int i4 = KukoActivity.defaultFlag;
                ((KukoActivity) activity).getViewModel().departureBoardCopy.set(items.get(i));
                break;
            case 3:
                int i5 = KukoActivity.defaultFlag;
                ((KukoActivity) activity).getViewModel().selectedOption.set(items.get(i));
                break;
            default:
                SettingsLauncher settingsLauncher = SettingsActivity.Companion;
                SettingsActivity settingsActivity = (SettingsActivity) activity;
                GlobalKt.setOverridenLanguage((String) items.get(i));
                settingsActivity.languagePreference.setValue(SettingsActivity.delegatedProperties[0], GlobalKt.getOverridenLanguage());
                app.ui.support.UiHelpers.appContext = host.BottomSheetHost.wrapContext(app.ui.support.UiHelpers.requireAppContext());
                ch.mnc.zvv.oneapp.business.home.HomeLauncher.startHome(HomeActivity.Companion, settingsActivity, null, null, false, false, null, 250);
                break;
        }
    }
}
