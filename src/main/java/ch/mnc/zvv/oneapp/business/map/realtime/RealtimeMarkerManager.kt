/*
 * Keeps keyed Google Maps markers for realtime vehicles and renders their label icons. addMarker
 * creates a marker for a new id or animates an existing one toward a new position, and
 * removeMarker drops one. Both start on the main context and take the one-permit gate before
 * touching markers, so their changes to the collection run one at a time. Map work is launched on
 * the default context, and googleMap must be assigned before addMarker does anything.
 */
package ch.mnc.zvv.oneapp.business.map.realtime

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope as f0_2
import kotlinx.coroutines.sync.Semaphore as SuspendGate
import app.ui.support.UiHelpers
import ch.mnc.zvv.oneapp.extensions.AnimateMarkerRunnable
import ch.mnc.zvv.oneapp.extensions.getDefaultContext
import ch.mnc.zvv.oneapp.extensions.getMainContext
import ch.mnc.zvv.oneapp.helpers.AppHelpers
import ch.mnc.zvv.oneapp.integration.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.ui.IconGenerator
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

abstract class RealtimeMarkerManager(val scope: f0_2) {

    val markers: LinkedHashMap<String, Marker?> = LinkedHashMap()
    /**
     * Single permit, so at most one add or remove holds it. For a new marker it stays held until
     * the marker is stored.
     */
    val gate = SuspendGate(1)
    /**
     * Map work is skipped when the referenced map has been cleared.
     */
    lateinit var googleMap: WeakReference<GoogleMap>

    companion object {
        fun createIcon(stopName: String?, realtimeIndicator: Drawable?, textColor: Int): Bitmap {

            // Create the icon generator
            val iconFactory = IconGenerator(UiHelpers.requireAppContext())

            // Create Inflater and Rendering the Pin
            val inflater =
                UiHelpers.requireAppContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val iconView = inflater.inflate(R.layout.map_realtime_indicator, null, false)
            iconFactory.setContentView(iconView)
            // Drops the generator's default background so only the inflated view is drawn.
            iconFactory.setBackground(null)

            // Generate Label
            val textView = iconView.findViewById<TextView>(R.id.realtimeText)
            textView.text = stopName
            textView.background = realtimeIndicator
            textView.setTextColor(textColor)

            return iconFactory.makeIcon()
        }
    }

    fun getRealtimeIcon(lineName: String?, background: Drawable?, textColor: Int): Bitmap =
        createIcon(lineName, background, textColor)

    fun removeMarker(id: String) {
        scope.launch(getMainContext()) {
            gate.acquire()
            // The id leaves the collection while the gate is held, and the map marker itself is
            // removed later in a separate coroutine.
            val removed = markers.remove(id)
            removed?.let {
                scope.launch(getDefaultContext()) { it.remove() }
            }
            gate.release()
        }
    }

    fun addMarker(position: LatLng, icon: Bitmap?, id: String) {
        scope.launch(getMainContext()) {
            // Returns before taking the gate, so an unset map never leaves the permit held.
            if (!::googleMap.isInitialized) return@launch
            gate.acquire()

            val existingMarker = markers[id]
            if (existingMarker != null) {
                scope.launch(getDefaultContext()) {
                    googleMap.get()?.let { map ->
                        if (
                            existingMarker.position.latitude != position.latitude ||
                                existingMarker.position.longitude != position.longitude
                        ) {
                            val handler = AppHelpers.createMainHandler()
                            val start = SystemClock.uptimeMillis()
                            val proj: Projection = map.projection
                            // Round-trips the current position through the present projection's
                            // screen coordinates to get the animation start.
                            val startLatLng: LatLng = proj.fromScreenLocation(
                                proj.toScreenLocation(existingMarker.position)
                            )
                            val interpolator = LinearInterpolator()
                            handler.post(
                                AnimateMarkerRunnable(
                                    start,
                                    interpolator,
                                    startLatLng,
                                    position,
                                    existingMarker,
                                    handler
                                )
                            )
                        }
                    }
                }
                // Released right after launching, so the gate never waits for the animation. The
                // icon argument is not applied to an existing marker.
                gate.release()
            } else {
                val options =
                    MarkerOptions()
                        .position(position)
                        .zIndex(0.5f)
                        .icon(icon?.let { BitmapDescriptorFactory.fromBitmap(it) })

                scope.launch(getDefaultContext()) {
                    // A cleared map reference stores null under the id, so markers[id] reads as
                    // absent and a later call creates the marker again.
                    markers[id] = googleMap.get()?.addMarker(options)
                    // Released back on the main context only after the store, so the next add or
                    // remove waits for this one.
                    withContext(getMainContext()) { gate.release() }
                }
            }
        }
    }
}
