/*
 * Lifecycle event the provider emits last when an activity resumes.
 */
package com.ralderel.sdk.core.internal.utils;

import android.app.Activity;

public final class ActivityResumedEvent extends ActivityEvent2 {
    public ActivityResumedEvent(Activity activity) {
        super(activity);
    }
}
