package com.zalririx.sdk.internal;

/**
 * Marker interface with no members of its own.
 */
public interface StationHttpAdapter {
}
