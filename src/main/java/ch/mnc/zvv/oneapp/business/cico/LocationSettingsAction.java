/*
 * A no-argument action whose kind picks a navigation from the given activity. Kind 0 starts
 * phone-number registration, kind 1 shows payment method options, and kind 2 opens the system
 * location settings. Any other kind works out what blocks location and opens the matching screen.
 * Each branch skips the navigation when the activity is null, and each returns Unit.
 */
package ch.mnc.zvv.oneapp.business.cico;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import ch.mnc.zvv.oneapp.business.common.PaymentMethodOptionsFragment;

import androidx.core.content.ContextCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import di.AppComposables;
import androidx.core.app.ActivityCompat;

public final class LocationSettingsAction
implements Function0 {

    public final int kind;
    public final AppCompatActivity activity;

    public LocationSettingsAction(AppCompatActivity appCompatActivity, int kind) {
        this.kind = kind;
        this.activity = appCompatActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 2: {
                // The activity serves as the Context; when it is null, nothing is launched.
                Context context = this.activity;
                if (context != null) {
                    context.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                PaymentMethodOptionsFragment paymentMethodOptionsFragment = new PaymentMethodOptionsFragment(null, true, true);
                AppCompatActivity appCompatActivity = this.activity;
                FragmentManager fragmentManager;
                // The sheet is shown only when both the activity and its support fragment manager
                // exist.
                if (appCompatActivity != null && (fragmentManager = appCompatActivity.getSupportFragmentManager()) != null) {
                    paymentMethodOptionsFragment.show(fragmentManager, paymentMethodOptionsFragment.getTag());
                }
                return Unit.INSTANCE;
            }
            case 0: {
                AppCompatActivity appCompatActivity = this.activity;
                if (appCompatActivity != null) {
                    CicoActivityLauncher.INSTANCE.startRegisterPhoneNumber(appCompatActivity);
                }
                return Unit.INSTANCE;
            }
            default: 
        }
        // Location off: location settings; permission missing: ask again or app details; otherwise general settings.
        AppCompatActivity appCompatActivity = this.activity;
        if (appCompatActivity != null) {
            // The LocationManager comes from Koin. Only the gps provider is checked, so with gps
            // off the location settings open even if other providers are on.
            if (!((LocationManager)AppComposables.getFromKoin(null, LocationManager.class)).isProviderEnabled("gps")) {
                appCompatActivity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
            } else if (ContextCompat.checkSelfPermission(appCompatActivity, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                // When Android advises a rationale, the permission is requested again with request
                // code 0. Otherwise, which means never asked or permanently denied, the app's
                // details screen is opened.
                if (ActivityCompat.shouldShowRequestPermissionRationale(appCompatActivity, "android.permission.ACCESS_FINE_LOCATION")) {
                    ActivityCompat.requestPermissions(appCompatActivity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 0);
                } else {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // The package URI points the details screen at this app.
                    intent.setData(Uri.fromParts("package", appCompatActivity.getPackageName(), null));
                    appCompatActivity.startActivity(intent);
                }
            } else {
                // This is reached with gps enabled and fine location granted.
                appCompatActivity.startActivity(new Intent("android.settings.SETTINGS"));
            }
        }
        return Unit.INSTANCE;
    }
}
