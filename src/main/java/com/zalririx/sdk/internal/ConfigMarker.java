package com.zalririx.sdk.internal;

import android.content.SharedPreferences;

/**
 * Holds the SDK's shared preferences.
 */
public interface ConfigMarker {
    SharedPreferences getPreferences();
}
