// Stand-in for maps-compose (not served here). A map is a renderer that needs Google Play services: this
// composable draws no map and runs none of its content; the camera and marker states stay readable.
package com.google.maps.android.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class GoogleMapKt {
    private GoogleMapKt() {
    }

    public static void GoogleMap(boolean mergeDescendants, Modifier modifier, CameraPositionState cameraPositionState,
                                 String contentDescription, Object googleMapOptionsFactory, MapProperties properties,
                                 Object locationSource, MapUiSettings uiSettings, Object indoorStateChangeListener,
                                 Object onMapClick, Object onMapLongClick, Object onMapLoaded, Object onMyLocationButtonClick,
                                 Object onMyLocationClick, Object onPOIClick, Object contentPadding, Function2<?, ?, ?> content,
                                 Composer composer, int changed, int changed1, int defaults) {
    }
}
