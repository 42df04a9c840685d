/*
 * Turns the Google Maps ready callback into a coroutine result by resuming the waiting
 * continuation with the map. Both branches of the index switch resume it the same way.
 */
package ch.mnc.zvv.oneapp.business.map

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class MapReadyCallback(
    private val continuation: CancellableContinuation<GoogleMap>,
    private val index: Int
) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        when (index) {
            0 -> continuation.resume(map)
            else -> continuation.resume(map)
        }
    }
}
