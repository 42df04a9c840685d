/*
 * No-argument callback for GeolocationPermissionActivity whose caseId picks the action. 0 opens
 * the system airplane-mode settings, 1 opens the location source settings, and any other value
 * runs the activity's checkPermission again.
 */
package ch.mnc.zvv.oneapp.business.common;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsLauncher implements Function0<Unit> {
    public final int caseId;
    public final GeolocationPermissionActivity activity;

    public SettingsLauncher(GeolocationPermissionActivity geolocationPermissionActivity, int i) {
        this.caseId = i;
        this.activity = geolocationPermissionActivity;
    }

    @Override
    public final Unit invoke() {
        switch (caseId) {
            case 0:
                // These action strings match Settings.ACTION_AIRPLANE_MODE_SETTINGS and
                // Settings.ACTION_LOCATION_SOURCE_SETTINGS. startActivity throws
                // ActivityNotFoundException if no screen on the device handles them.
                Intent intent = new Intent("android.settings.AIRPLANE_MODE_SETTINGS");
                activity.startActivity(intent);
                break;
            case 1:
                Intent intent2 = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                activity.startActivity(intent2);
                break;
            default:
                GeolocationPermissionActivity geolocationPermissionActivity = this.activity;
                // This case stays inside the app and opens no settings screen.
                geolocationPermissionActivity.checkPermission();
                break;
        }
        return Unit.INSTANCE;
    }
}
