/*
 * Sorts one map entry by whether the given marker lies inside the bounds. Inside puts the marker
 * into toChangeIcon under the entry's key, and outside adds the key to toRemove.
 */
package ch.mnc.zvv.oneapp.business.map.realtime

import ch.mnc.zvv.oneapp.extensions.getMainContext
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import kotlinx.coroutines.withContext

suspend fun classifyMarker(
    marker: Marker?,
    bounds: LatLngBounds,
    toChangeIcon: MutableMap<String, Marker?>,
    entry: Map.Entry<String, Marker?>,
    toRemove: MutableList<String>
) {
    // A null marker or null position counts as outside, so its key goes to toRemove.
    val onBounds = marker?.position?.let { bounds.contains(it) } ?: false

    withContext(getMainContext()) {
        if (onBounds) {
            toChangeIcon[entry.key] = marker
        } else {
            toRemove.add(entry.key)
        }
    }
}
