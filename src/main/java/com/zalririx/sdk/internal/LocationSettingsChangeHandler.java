package com.zalririx.sdk.internal;

/**
 * Implementations accept one callback through setCallback and are halted through stop().
 */
public interface LocationSettingsChangeHandler {
    void setCallback(ib.a_2 callback);

    void stop();
}
