package ch.mnc.zvv.oneapp.business.map.realtime

import androidx.lifecycle.LifecycleCoroutineScope as f0_2
import androidx.lifecycle.MutableLiveData as y0_2

import ch.mnc.zvv.oneapp.business.map.RealtimeStreamHolder
import ch.mnc.zvv.oneapp.extensions.getDefaultContext
import ch.mnc.zvv.oneapp.models.RTVehicle

import android.graphics.Bitmap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker

import kotlinx.coroutines.launch
import kotlinx.coroutines.Job as t1_2
import kotlinx.coroutines.withContext

class RealtimeVehicleLayer(scope: f0_2) : RealtimeMarkerManager(scope) {
    val source = RealtimeStreamHolder()

    var job: t1_2? = null

    var visibleBounds: LatLngBounds? = null

    val vehicles: MutableMap<String, RTVehicle> = LinkedHashMap()
    val useSmallMarkers = y0_2<Boolean>()

    var selectedVehicleId: String? = null

    var active: Boolean = false

    /** The line of the open departure, while the map follows one line. */
    var trackedLine: Any? = null

    /** Live vehicles are shown; switching off stops the updates and removes their markers. */
    var enabled: Boolean = false
        set(value) {
            field = value
            active = value
            if (value) {
                startIfNeeded()
            } else {
                job?.cancel()
                job = null
                clearVehicles(false)
            }
        }

    /** All live vehicles are shown while the layer is on; otherwise only the selected vehicle is. */
    val showAllVehicles: Boolean get() = enabled

    /** Puts vehicle [id]'s marker, with [icon], at [position] (see addMarker). */
    fun showMarker(position: LatLng, icon: Bitmap?, id: String) = addMarker(position, icon, id)

    /** Starts the realtime updates unless they already run, so two jobs never run at once. */
    fun startIfNeeded() {
        if (job == null) job = scope.launch { RealtimeUpdatesJob() }
    }

    init {
        scope.launch {
            observeVisibility()
        }
    }

    suspend fun updateMarkers(queueUpdates: Boolean) {
        // An inactive layer returns before taking the gate, so no marker is touched.
        if (!active) return

        val markersToRemove = mutableListOf<String>()
        val markersToUpdate = mutableMapOf<String, Marker?>()

        // Only sorting into the two collections happens while the gate is held, so markers is not
        // changed while it is iterated.
        gate.acquire()
        try {
        // With no visibleBounds, nothing is classified, so no marker is removed or updated.
        markers.onEach { entry ->
            visibleBounds?.let { bounds ->
                withContext(getDefaultContext()) {
                    // Markers inside the visible area are refreshed, the others are removed
                    classifyMarker(entry.value, bounds, markersToUpdate, entry, markersToRemove)
                }
            }
        }
        } finally {
            gate.release()
        }

        markersToRemove.onEach {
            removeMarker(it)
        }

        markersToUpdate.onEach { (vid, m) ->
            vehicles[vid]?.let { vehicle ->
                val mapIcon = BitmapDescriptorFactory.fromBitmap(
                    if (queueUpdates && selectedVehicleId == null) {
                        vehicle.smallBackgroundBitmap
                    } else {
                        getRealtimeIcon(vehicle.lineName, vehicle.backgroundColor, vehicle.textColor)
                    }
                )
                withContext(getDefaultContext()) {
                    applyMarkerIcon(m, mapIcon)
                }
            }
        }
    }

    fun clearVehicles(ignoreSelected: Boolean) {
        scope.launch {
            // filterKeys returns a new map, taken under the gate, so neither removeMarker nor a
            // marker being stored changes the map being iterated, and a marker being stored is
            // removed too. If selectedVehicleId is null, every marker is removed.
            gate.acquire()
            val keysToRemove = markers.filterKeys { key ->
                !(ignoreSelected && key == selectedVehicleId)
            }
            gate.release()
            keysToRemove.onEach { (key, _) ->
                removeMarker(key)
            }
        }
    }
}
