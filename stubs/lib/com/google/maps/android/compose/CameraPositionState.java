// Stand-in for maps-compose (com.google.maps.android:maps-compose, not served here): the camera of a map, kept
// in compose state.
package com.google.maps.android.compose;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverKt;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraPositionState {
    public static final int $stable = 0;

    /** Saves the camera position and restores a state from it. */
    public static final Saver<CameraPositionState, CameraPosition> Saver = SaverKt.Saver(
            (scope, state) -> state.getPosition(),
            position -> new CameraPositionState(position));

    private final MutableState<CameraPosition> position;

    public CameraPositionState(CameraPosition position) {
        this.position = SnapshotStateKt.mutableStateOf(position, SnapshotStateKt.structuralEqualityPolicy());
    }

    public CameraPositionState() {
        this(new CameraPosition(new LatLng(0.0, 0.0), 0f, 0f, 0f));
    }

    public CameraPosition getPosition() {
        return position.getValue();
    }

    public void setPosition(CameraPosition value) {
        position.setValue(value);
    }
}
