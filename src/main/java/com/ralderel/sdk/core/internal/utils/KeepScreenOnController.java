/*
 * Keeps a window's keep-screen-on flag in line with the static mode each time an activity is
 * reported, through a lazily created singleton. It records the flag's value the first time it sees
 * each activity, so that in mode 0 it clears only a flag that activity did not have at first.
 */
package com.ralderel.sdk.core.internal.utils;

import android.app.Activity;
import android.view.WindowManager;

public final class KeepScreenOnController implements ActivityListener {

    public static KeepScreenOnController instance;

    public static synchronized KeepScreenOnController getInstance() {
        if (instance == null) {
            instance = new KeepScreenOnController();
            instance.activity = null;
        }
        return instance;
    }

    public static int mode;
    // Whether the flag was already set on the activity when it was first seen
    public static boolean keepScreenOnApplied;

    public Activity activity;

    @Override
    public synchronized void onActivity(Activity activity) {
        // Null means the activity was paused, so there is no window to change.
        if (activity == null) {
            return;
        }

        final WindowManager.LayoutParams attr = activity.getWindow().getAttributes();
        final boolean keepScreenOn = (attr.flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;

        // Only the first report of a new activity records its initial flag; later reports of the
        // same activity keep that value, even after mode 1 has set the flag.
        if (this.activity != activity) {
            this.activity = activity;
            keepScreenOnApplied = keepScreenOn;
        }

        // Any mode other than 0 or 1 leaves the window untouched.
        if (mode == 1 && !keepScreenOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else if (!keepScreenOnApplied && keepScreenOn && mode == 0) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
