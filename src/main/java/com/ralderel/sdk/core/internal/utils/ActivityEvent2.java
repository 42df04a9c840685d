/*
 * Common base for lifecycle events, carrying the activity the callback received.
 */
package com.ralderel.sdk.core.internal.utils;

import android.app.Activity;

public abstract class ActivityEvent2 {

    public final Activity activity;

    public ActivityEvent2(Activity activity) {
        this.activity = activity;
    }
}
