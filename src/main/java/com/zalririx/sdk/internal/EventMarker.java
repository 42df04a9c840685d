package com.zalririx.sdk.internal;

/**
 * Marker interface. Implementers gain no methods to provide.
 */
public interface EventMarker {
}
