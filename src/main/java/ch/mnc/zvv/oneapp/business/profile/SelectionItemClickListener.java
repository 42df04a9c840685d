/*
 * Reacts to a pick in a dropdown list by storing the chosen entry from the list it was built with;
 * mode selects the target. Modes 0 to 3, set through the KukoActivity constructor, write the item
 * into the view model's first, second or third medium or its language field. The SettingsActivity
 * constructor fixes mode 4, which falls to the default branch, applies the chosen language
 * override and starts the home screen.
 */
package ch.mnc.zvv.oneapp.business.profile;

import android.view.View;
import android.widget.AdapterView;

import ch.mnc.zvv.oneapp.business.DataBindingActivity;
import ch.mnc.zvv.oneapp.business.home.HomeActivity;
import ch.mnc.zvv.oneapp.models.ConstantsKt;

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
        // The click position indexes items directly, so the list must have the same order and size
        // as the adapter's entries.
        switch (mode) {
            case 0:
                int i2 = KukoActivity.defaultFlag;
                ((androidx.databinding.ObservableField) ((KukoActivity) activity).getViewModel().getFirstMedium()).set(items.get(i));
                break;
            case 1:
                int i3 = KukoActivity.defaultFlag;
                ((androidx.databinding.ObservableField) ((KukoActivity) activity).getViewModel().getSecondMedium()).set(items.get(i));
                break;
            case 2:
                int i4 = KukoActivity.defaultFlag;
                ((androidx.databinding.ObservableField) ((KukoActivity) activity).getViewModel().getThirdMedium()).set(items.get(i));
                break;
            case 3:
                int i5 = KukoActivity.defaultFlag;
                ((androidx.databinding.ObservableField) ((KukoActivity) activity).getViewModel().getLanguage()).set(items.get(i));
                break;
            default:
                SettingsActivity.Companion settingsLauncher = SettingsActivity.Companion;
                SettingsActivity settingsActivity = (SettingsActivity) activity;
                // The override is set globally first, then read back and saved on the activity,
                // and then the shared app context is replaced by one wrapped through LocaleHelper.
                ConstantsKt.setOverridenLanguage((String) items.get(i));
                settingsActivity.setSavedOverridenLanguage(ConstantsKt.getOverridenLanguage());
                app.ui.support.UiHelpers.appContext = locale.LocaleHelper.wrapContext(app.ui.support.UiHelpers.requireAppContext());
                // Home is launched with every optional argument null or false.
                HomeActivity.Companion.startHome(settingsActivity, null, false, null, false, false, null, false, false, null, false, false, false, null, null);
                break;
        }
    }
}
