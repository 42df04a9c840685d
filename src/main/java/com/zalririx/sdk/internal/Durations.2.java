package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Duration;

public final class Durations {
    public static final Durations INSTANCE = new Durations();
    /**
     * 10000 milliseconds, that is 10 seconds.
     */
    public static final Duration DEFAULT_DURATION = Duration.Companion.ofMillis(10000L);
}
