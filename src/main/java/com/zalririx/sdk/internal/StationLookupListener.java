package com.zalririx.sdk.internal;

/**
 * Empty interface; it declares no callback methods for implementers to provide.
 */
public interface StationLookupListener {
}
