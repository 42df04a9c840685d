/*
 * A Runnable that adds or clears the keep-screen-on flag on one activity's window when it runs, so
 * the caller decides which thread applies the change. The activity is held until then and must
 * still have a window at that point.
 */
package com.ralderel.sdk.core.internal.utils;

import android.app.Activity;
import android.view.WindowManager;

public final class KeepScreenOnTask implements Runnable {

    // 0 adds the keep-screen-on flag, any other value clears it
    public final int enable;
    public final Activity activity;

    public KeepScreenOnTask(Activity activity, int enable) {
        this.enable = enable;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (enable) {

            case 0:
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                break;

            default:
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                break;
        }
    }
}
