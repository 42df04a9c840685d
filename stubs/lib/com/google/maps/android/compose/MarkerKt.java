// Stand-in for maps-compose (not served here). No map is drawn (see GoogleMapKt), so a marker draws nothing;
// its state is remembered as a real one is.
package com.google.maps.android.compose;

import androidx.compose.runtime.Composer;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;

public final class MarkerKt {
    private MarkerKt() {
    }

    public static MarkerState rememberMarkerState(String key, LatLng position, Composer composer, int changed, int defaults) {
        // Unlike the library, which uses rememberSaveable keyed by key, this stub ignores key and
        // keeps the state only as a plain remembered value.
        Object state = composer.rememberedValue();
        if (state == Composer.Companion.getEmpty()) {
            state = new MarkerState((defaults & 2) != 0 || position == null ? new LatLng(0.0, 0.0) : position);
            composer.updateRememberedValue(state);
        }
        return (MarkerState) state;
    }

    public static void Marker_qld6geY(Object contentDescription, MarkerState state, float alpha, long anchor, boolean draggable,
                                      boolean flat, BitmapDescriptor icon, long infoWindowAnchor, float rotation, String snippet,
                                      Object tag, String title, boolean visible, float zIndex, Object onClick,
                                      Object onInfoWindowClick, Object onInfoWindowClose, Object onInfoWindowLongClick,
                                      Composer composer, int changed, int changed1, int defaults) {
    }
}
