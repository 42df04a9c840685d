// Stand-in for maps-compose (not served here): the properties a map is shown with.
package com.google.maps.android.compose;

import com.google.android.gms.maps.model.MapStyleOptions;

/**
 * The library class also holds traffic, map type, camera bounds and zoom preferences, which this
 * stub lacks.
 */
public final class MapProperties {
    public static final int $stable = 0;

    private final boolean isBuildingEnabled;
    private final boolean isIndoorEnabled;
    private final boolean isMyLocationEnabled;
    private final MapStyleOptions mapStyleOptions;

    public MapProperties(boolean isBuildingEnabled, boolean isIndoorEnabled, boolean isMyLocationEnabled, MapStyleOptions mapStyleOptions) {
        this.isBuildingEnabled = isBuildingEnabled;
        this.isIndoorEnabled = isIndoorEnabled;
        this.isMyLocationEnabled = isMyLocationEnabled;
        this.mapStyleOptions = mapStyleOptions;
    }

    public boolean isBuildingEnabled() {
        return isBuildingEnabled;
    }

    public boolean isIndoorEnabled() {
        return isIndoorEnabled;
    }

    public boolean isMyLocationEnabled() {
        return isMyLocationEnabled;
    }

    public MapStyleOptions getMapStyleOptions() {
        return mapStyleOptions;
    }
}
