package ch.mnc.zvv.oneapp.business.map

import com.google.android.gms.maps.model.MarkerOptions

fun AbstractMarkerManager.addMarkerToMap(key: Identifiable, markerOptions: MarkerOptions) {
    // If map.get() returns null, the key is still stored, mapped to null.
    markers[key] = map.get()?.addMarker(markerOptions)
}
