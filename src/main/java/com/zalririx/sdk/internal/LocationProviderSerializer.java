package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.LocationProvider;

public final class LocationProviderSerializer extends EnumNameSerializer {
    public static final LocationProviderSerializer INSTANCE = new LocationProviderSerializer();

    public LocationProviderSerializer() {
        // Hands EnumNameSerializer every LocationProvider constant and, separately, UNKNOWN.
        super(LocationProvider.values(), LocationProvider.UNKNOWN);
    }
}
