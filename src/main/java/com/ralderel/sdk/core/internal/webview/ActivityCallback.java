package com.ralderel.sdk.core.internal.webview;

import android.app.Activity;

/**
 * Called with the resumed activity, at once when there is one or at the next resume.
 */
public interface ActivityCallback {
    void onActivityAvailable(Activity activity);
}
