package com.ralderel.sdk.core.internal.utils;

import android.app.Activity;

/**
 * Notification iterates a copy, so implementations may unregister themselves inside onActivity.
 */
public interface ActivityListener {

    /**
     * Listen to activity updates
     *
     * @param activity the newly resumed activity, or null when the current one was paused
     */
    void onActivity(Activity activity);
}
