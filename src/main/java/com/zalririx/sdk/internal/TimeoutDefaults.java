/*
 * Holds the shared default timeout of 15000 ms, i.e. 15 seconds, created once through
 * Duration.Companion.ofMillis when the class initializes.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Duration;

public final class TimeoutDefaults {
    public static final TimeoutDefaults INSTANCE = new TimeoutDefaults();
    public static final Duration DEFAULT_TIMEOUT;

    static {
        Duration.Companion companion = Duration.Companion;
        DEFAULT_TIMEOUT = companion.ofMillis(15000L);
    }

    public TimeoutDefaults() {
    }
}
