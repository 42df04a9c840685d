// Stand-in for maps-compose (not served here): the position of a marker, kept in compose state.
package com.google.maps.android.compose;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import com.google.android.gms.maps.model.LatLng;

public final class MarkerState {
    public static final int $stable = 0;

    private final MutableState<LatLng> position;

    public MarkerState(LatLng position) {
        this.position = SnapshotStateKt.mutableStateOf(position, SnapshotStateKt.structuralEqualityPolicy());
    }

    public LatLng getPosition() {
        return position.getValue();
    }

    public void setPosition(LatLng value) {
        position.setValue(value);
    }
}
