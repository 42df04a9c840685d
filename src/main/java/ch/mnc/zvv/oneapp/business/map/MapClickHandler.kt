/*
 * Routes map taps by kind. Kind 0 casts target to MapActivity and passes the LatLng to its view
 * model's onMapClicked. Any other kind passes target and LatLng to MapClickListenersKt.d.
 */
package ch.mnc.zvv.oneapp.business.map

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MapClickListenersKt

class MapClickHandler(val kind: Int, val target: Any) : GoogleMap.OnMapClickListener {

    override fun onMapClick(latLng: LatLng) {
        when (kind) {
            0 -> {
                val activity = target as MapActivity
                activity.getMapViewModel().onMapClicked(latLng)
                return
            }
            else -> {
                MapClickListenersKt.d(target as pb.j_2, latLng)
                return
            }
        }
    }
}
