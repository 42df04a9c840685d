package com.ralderel.sdk.core.internal.ui.utils;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.app.ActivityCompat;

import ch.mnc.zvv.oneapp.integration.R;

import com.ralderel.sdk.core.internal.utils.RalderelLogger;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Requests the permissions from EXTRA_PERMISSIONS_TO_REQUEST, then hands the outcome to every
 * listener in MultiTypeHolder once the finishing activity stops.
 */
public class PermissionRequestActivity extends AppCompatActivity {
    public static final String TAG = "PermissionRequestActivity";

    public static final String EXTRA_PERMISSIONS_TO_REQUEST = PermissionRequestActivity.class.getName() + "#" + "EXTRA_PERMISSIONS_TO_REQUEST";
    public static final String EXTRA_PERMISSIONS_REQUEST_CODE = PermissionRequestActivity.class.getName() + "#" + "EXTRA_PERMISSIONS_REQUEST_CODE";

    public String[] permissions;
    public int[] grantResults;
    public int requestCode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_launch_external_activity_for_result);
        setFinishOnTouchOutside(false);

        // A configuration change recreates the activity while its request is still pending; the
        // answer then comes to the new instance, so only the first creation asks.
        if (savedInstanceState != null) {
            return;
        }
        if (getIntent() != null && getIntent().getExtras() != null) {
            String[] permissionsToRequest = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS_TO_REQUEST);
            // A null or empty array is treated like missing extras: the activity cancels and
            // finishes.
            if (permissionsToRequest != null && permissionsToRequest.length != 0) {
                int requestCode = getIntent().getIntExtra(EXTRA_PERMISSIONS_REQUEST_CODE, 0);
                ActivityCompat.requestPermissions(this, permissionsToRequest, requestCode);
            } else {
                RalderelLogger.logWarning(TAG, "Called PermissionRequestActivity with no permessions to request to launch?! Finishing it");
                setResult(RESULT_CANCELED);
                finish();
            }
        } else {
            RalderelLogger.logWarning(TAG, "Called PermissionRequestActivity with no extras?! Finishing it");
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                 int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The result is kept in fields because listeners are notified from onStop, which runs
        // after finish().
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.grantResults = grantResults;
        finish();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // A stop before the result, as when the user switches away from the pending dialog,
        // leaves the listeners waiting. A finish without a result gives them requestCode 0 and
        // null arrays.
        if (!isFinishing()) {
            return;
        }
        int requestCode = this.requestCode;
        String[] permissions = this.permissions;
        int[] grantResults = this.grantResults;
        var holder = MultiTypeHolder.getInstance();
        ArrayList<PermissionResultListener> listeners;
        // The listeners are copied under the holder's lock so a listener can remove itself during
        // the loop, as PermissionResultForwarder does.
        synchronized (holder) {
            listeners = new ArrayList<>((HashSet<PermissionResultListener>) (HashSet) holder.listeners);
        }
        for (PermissionResultListener listener : listeners) {
            listener.onPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
