/*
 * Generic lifecycle event emitted on create, start, pause and some stops.
 */
package com.ralderel.sdk.core.internal.utils;

import android.app.Activity;

public final class ActivityStateEvent extends ActivityEvent2 {
    public ActivityStateEvent(Activity activity) {
        super(activity);
    }
}
