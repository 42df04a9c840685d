/*
 * Sets a marker's icon, and does nothing when the marker is null.
 */
package ch.mnc.zvv.oneapp.business.map.realtime

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Marker

fun applyMarkerIcon(marker: Marker?, icon: BitmapDescriptor?) {
    marker?.setIcon(icon)
}
