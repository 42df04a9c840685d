/*
 * Singleton holding fixed Duration constants: 120000 ms is 2 minutes, 600000 ms is 10 minutes and
 * 10000 ms is 10 seconds.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Duration;

public final class Durations {
    /**
     * ConfigHolder.defaults exposes this instance.
     */
    public static final Durations INSTANCE = new Durations();
    public static final Duration TWO_MINUTES = Duration.Companion.ofMillis(120000L);
    public static final Duration TEN_MINUTES = Duration.Companion.ofMillis(600000L);
    public static final Duration DEFAULT_DURATION = Duration.Companion.ofMillis(10000L);
}
