/*
 * Launches an Intent handed in through its extras and routes the result to a CallbackAdapter built
 * from this activity and the request code extra. onCreate sets AppUtils.isInitialized, shows its
 * layout, stops outside touches from finishing it and locks the current orientation. It then
 * unregisters any launcher left in the static AppUtils.nearbyStopLauncher, registers a new one,
 * stores it there and launches at once. If the extras or the Intent extra are missing, it logs a
 * warning and finishes with RESULT_CANCELED.
 */
package com.ralderel.sdk.core.internal.ui.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Surface;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.contract.ActivityResultContracts;

import app.util3.AppUtils;

import ch.mnc.zvv.oneapp.integration.R;

import com.ralderel.sdk.core.internal.utils.RalderelLogger;

import androidx.activity.result.ActivityResultLauncher;

public class ActivityResultLauncherActivity extends AppCompatActivity {
    /**
     * Each key is the fully qualified class name, then '#', then the field name, so it stays
     * distinct from short unprefixed keys.
     */
    public static final String EXTRA_INTENT_TO_LAUNCH_WITH_RESULT = ActivityResultLauncherActivity.class.getName() + "#" + "EXTRA_INTENT_TO_LAUNCH_WITH_RESULT";
    public static final String EXTRA_REQUEST_CODE_TO_LAUNCH_WITH_RESULT = ActivityResultLauncherActivity.class.getName() + "#" + "EXTRA_REQUEST_CODE_TO_LAUNCH_WITH_RESULT";

    public static final String TAG = "ActivityResultLauncherActivity";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.isInitialized = true;
        setContentView(R.layout.activity_launch_external_activity_for_result);
        setFinishOnTouchOutside(false);

        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Configuration conf = getResources().getConfiguration();
        int rotation = windowManager.getDefaultDisplay().getRotation();

        // Lock the screen to its current orientation
        if ((conf.orientation == Configuration.ORIENTATION_LANDSCAPE && (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180))
            || (conf.orientation == Configuration.ORIENTATION_PORTRAIT && (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270))) {
            // Here the configuration disagrees with what rotations 0 and 180 mean on a
            // portrait-first display, which marks a landscape-first one. For example, a landscape
            // configuration at ROTATION_0 locks to SCREEN_ORIENTATION_LANDSCAPE, and ROTATION_90
            // locks to reverse portrait.
            switch (rotation) {
                case Surface.ROTATION_0:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case Surface.ROTATION_90:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    break;
                case Surface.ROTATION_180:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    break;
                case Surface.ROTATION_270:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                default:
                    break;
            }
        } else {
            // Portrait-first case: rotation 0 maps to portrait, 90 to landscape, 180 to reverse
            // portrait and 270 to reverse landscape.
            switch (rotation) {
                case Surface.ROTATION_0:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                case Surface.ROTATION_90:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case Surface.ROTATION_180:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    break;
                case Surface.ROTATION_270:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    break;
            }
        }

        // The static field keeps only the latest launcher, so one left by an earlier instance is
        // unregistered here before it is replaced.
        ActivityResultLauncher<Intent> nearbyStopLauncher = AppUtils.nearbyStopLauncher;
        if (nearbyStopLauncher != null) {
            nearbyStopLauncher.unregister();
        }

        if (getIntent() != null && getIntent().getExtras() != null) {
            Parcelable intentToLaunch = getIntent().getParcelableExtra(EXTRA_INTENT_TO_LAUNCH_WITH_RESULT);
            // The instanceof test also fails for a null extra, so an absent Intent takes the
            // warning path; a missing request code defaults to 0.
            if (intentToLaunch instanceof Intent) {
                int requestCode = getIntent().getIntExtra(EXTRA_REQUEST_CODE_TO_LAUNCH_WITH_RESULT, 0);
                // Registration happens inside onCreate because the Activity Result API rejects
                // registrations made after the activity reaches STARTED.
                AppUtils.nearbyStopLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new com.patloew.colocation.CallbackAdapter(this, requestCode));
                AppUtils.nearbyStopLauncher.launch((Intent) intentToLaunch);
            } else {
                RalderelLogger.logWarning(TAG, "Called ActivityResultLauncherActivity with no intent to launch?! Finishing it");
                setResult(RESULT_CANCELED);
                finish();
            }
        } else {
            RalderelLogger.logWarning(TAG, "Called ActivityResultLauncherActivity with no extras?! Finishing it");
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
