/*
 * Click action that sends the user from an Activity to the system location source settings screen.
 */
package ch.mnc.zvv.oneapp.business.home.views.common;

import android.app.Activity;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LocationSettingsAction implements Function0 {
    public final int actionType;
    public final Activity activity;

    public LocationSettingsAction(Activity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Both the 0 case and any other actionType start the same settings intent, so the outcome
        // does not depend on actionType.
        switch (this.actionType) {
            case 0:
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                activity.startActivity(intent);
                break;
            default:
                Intent intent2 = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                activity.startActivity(intent2);
                break;
        }
        // Returns Unit because the Kotlin Function0 contract needs a value.
        return Unit.INSTANCE;
    }
}
