package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Duration;
import com.zalririx.sdk.api.domains.Instant;

public interface ServerClock {
    /**
     * Interface fields are implicitly static and final, so every implementer shares this one
     * default.
     */
    ServerClockDefaults DEFAULT = ServerClockDefaults.INSTANCE;

    /**
     * The largest gap between a time and the server clock that still counts as in sync.
     */
    Duration DRIFT_TOLERANCE = DEFAULT.getDriftTolerance();

    void requestServerTime();

    ServerClockReading toServerTime(Duration elapsedRealtime);

    void setServerTime(Instant time);

    boolean isClockDrifted(Instant timeToCompare);

    ServerClockReading currentTime();
}
