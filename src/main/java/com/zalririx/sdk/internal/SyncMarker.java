package com.zalririx.sdk.internal;

/**
 * The storage of the check-in attempt: the server time at which the last check-in began.
 */
public interface SyncMarker {
    /**
     * The stored attempt, or null when none is stored or it cannot be read.
     */
    CheckInAttemptData load();

    void clear();
}
