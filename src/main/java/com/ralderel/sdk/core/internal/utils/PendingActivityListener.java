/*
 * One-shot listener queued by ApplicationStateProvider.whenActivityAvailable. It ignores null
 * updates and, on the first non-null activity, unregisters itself and then hands the activity to
 * the callback.
 */
package com.ralderel.sdk.core.internal.utils;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.ralderel.sdk.core.internal.webview.ActivityCallback;

public final class PendingActivityListener implements ActivityListener {

    public final ApplicationStateProvider provider;
    public final ActivityCallback callback;

    public PendingActivityListener(@NonNull ApplicationStateProvider provider, ActivityCallback callback) {
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public void onActivity(Activity activity) {
        if (activity != null) {
            // Removed before the callback runs, so a callback that throws still leaves this
            // listener unregistered.
            provider.removeActivityListener(this);
            callback.onActivityAvailable(activity);
        }
    }
}
