package com.zalririx.sdk.internal;

/**
 * Marker interface with no members of its own; the lookups it offers come from
 * StationLookupHttpAdapter.
 */
public interface StationHttpAdapter extends StationLookupHttpAdapter {
}
