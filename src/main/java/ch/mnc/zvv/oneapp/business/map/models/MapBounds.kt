package ch.mnc.zvv.oneapp.business.map.models

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * The area the network map's camera may show: Switzerland.
 */
object MapBounds {
    @JvmField
    val CAMERA_BOUNDS = LatLngBounds(LatLng(45.8, 5.9), LatLng(47.9, 10.5))
}
