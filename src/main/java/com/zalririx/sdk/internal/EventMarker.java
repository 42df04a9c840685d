package com.zalririx.sdk.internal;

/**
 * The source of the random ids of sessions and requests.
 */
public interface EventMarker {
    String getRandomUuid();
}
