/*
 * isEnabled takes no input and returns true on every call.
 */
package com.zalririx.sdk.internal;

public abstract class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
