package ch.mnc.zvv.oneapp.business.map

import com.google.android.gms.maps.model.MarkerOptions

fun AbstractMarkerManager.addMarkerToMap(key: Identifiable, markerOptions: MarkerOptions) {
    // If mapRef.get() returns null, the key is still stored, mapped to null.
    markers[key] = mapRef.get()?.addMarker(markerOptions)
}
