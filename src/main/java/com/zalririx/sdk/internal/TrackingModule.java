package com.zalririx.sdk.internal;

/**
 * Holds no state or members; it exists only as a type.
 */
public final class TrackingModule {
}
