package com.zalririx.sdk.internal;

public interface ServerClock {
    /**
     * Interface fields are implicitly static and final, so every implementer shares this one
     * default.
     */
    ServerClockDefaults DEFAULT = ServerClockDefaults.INSTANCE;
}
