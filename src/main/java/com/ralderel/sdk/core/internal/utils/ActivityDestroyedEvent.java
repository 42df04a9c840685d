/*
 * Event that ApplicationStateProvider pushes onto its lifecycle stream when an activity is
 * destroyed.
 */
package com.ralderel.sdk.core.internal.utils;

import android.app.Activity;

public final class ActivityDestroyedEvent extends ActivityEvent2 {
    public ActivityDestroyedEvent(Activity activity) {
        super(activity);
    }
}
