package com.zalririx.sdk.internal;

/**
 * lastTick starts at 0 until it is first assigned.
 */
public final class FrameTimer {
    public final long intervalNanos;
    public long lastTick;

    public FrameTimer() {
        // nanoseconds between ticks at 25 ticks per second
        intervalNanos = 1_000_000_000L / 25;
    }

}
