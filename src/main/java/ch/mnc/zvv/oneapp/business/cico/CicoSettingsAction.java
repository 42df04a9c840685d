/*
 * Function0 action for the settings activity: action 0 opens the system notification settings for
 * this app, and any other value turns beOut off through the activity's view model.
 */
package ch.mnc.zvv.oneapp.business.cico;

import android.content.Intent;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class CicoSettingsAction implements Function0 {
    public final int action;
    public final CicoSettingsActivity activity;

    public CicoSettingsAction(CicoSettingsActivity CicoSettingsActivity, int i) {
        action = i;
        activity = CicoSettingsActivity;
    }

    @Override
    public final Object invoke() {
        switch (action) {
            case 0:
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                // This extra is the platform key that names the package whose notification
                // settings are shown; here it is the activity's own package.
                intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                activity.startActivity(intent);
                return Unit.INSTANCE;
            default:
                Unit unit = Unit.INSTANCE;
                activity.getViewModel().setBeOutEnabled(false);
                return unit;
        }
    }
}
