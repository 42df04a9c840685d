package geo

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/** The map's defaults: the area that the network map shows at first (the ZVV's area around Zurich). */
object MapDefaults {
    val bounds: LatLngBounds = LatLngBounds(LatLng(47.16, 8.35), LatLng(47.70, 8.99))
}
