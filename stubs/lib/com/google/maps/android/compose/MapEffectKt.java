// Stand-in for maps-compose (not served here). No GoogleMap object exists without Play services (see
// GoogleMapKt), so the effect block, which receives the map, is not run.
package com.google.maps.android.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class MapEffectKt {
    private MapEffectKt() {
    }

    public static void MapEffect(Object key1, Function3<?, ?, ?, ?> block, Composer composer, int changed) {
    }
}
