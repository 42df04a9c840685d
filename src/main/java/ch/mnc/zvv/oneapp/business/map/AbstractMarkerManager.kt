/*
 * Keeps Google Map markers for Identifiable items in step with the visible map area, with
 * subclasses supplying the loading, icons and zoom threshold. refreshVisibleMarkers decides
 * whether to reload. Below getMinZoom it clears the markers. Otherwise it reuses a padded cached
 * region until the view leaves it or refreshInterval passes, then cancels the previous job and
 * starts loadMarkers. addMarker builds an unselected icon and passes the options to addMarkerToMap
 * on the default context. selectByMarker and clearSelection swap a marker between its selected and
 * unselected icons. clearMarkers keeps the selected marker, so markers and selectedMarker must
 * stay consistent.
 */
package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.extensions.getDefaultContext
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion
import androidx.appcompat.content.res.AppCompatResources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ui.support.UiHelpers
import androidx.core.graphics.drawable.toBitmap
import java.lang.ref.WeakReference
import java.time.Duration
import java.time.LocalDateTime

abstract class AbstractMarkerManager(protected val scope: CoroutineScope) {

    /**
     * The selected item with its marker; clearMarkers removes every other marker but puts this
     * pair back into markers.
     */
    internal var selectedMarker: Pair<Identifiable, Marker>? = null
    internal var selectedJob: Job? = null
    protected var cachedRegion: VisibleRegion? = null
    protected var lastUpdate: LocalDateTime? = null
    /**
     * Held weakly so the map can be released; the map calls here are skipped when the reference is
     * empty.
     */
    internal var mapRef: WeakReference<GoogleMap> = WeakReference(null)
    /** The map the markers are on, as the layers' owners read it (see mapRef). */
    val mapReference: WeakReference<GoogleMap> get() = mapRef
    /**
     * Insertion-ordered; addMarker treats a key whose value is null as not yet added.
     */
    internal val markers: MutableMap<Identifiable, Marker?> = LinkedHashMap()

    /**
     * Degrees added on each side of the visible region when it is cached, so small pans stay
     * inside the cache.
     */
    open protected val regionPadding: Double = 0.015
    open protected val refreshInterval: Duration = Duration.ofMinutes(1)
    abstract fun getMinZoom(): Float

    /**
     * Pass false to keep cachedRegion, so the next refresh can still skip reloading if the view is
     * inside it.
     */
    fun clearMarkers(resetRegion: Boolean){
        markers.forEach {
            if (it.value != selectedMarker?.second) {
                it.value?.remove()
            }
        }
        markers.clear()
        selectedMarker?.let { markers[it.first] = it.second }
        if (resetRegion) {
            cachedRegion = null
        }
    }

    abstract fun buildIcon(item: Identifiable, selected: Boolean): Int

    /**
     * Finds the item whose marker equals the tapped one; an untracked marker returns null and
     * leaves the current selection untouched.
     */
    open fun selectByMarker(marker: Marker): Identifiable? {
        val selectedMarkers = markers.filter { it.value == marker }
        val stop = selectedMarkers.keys.firstOrNull() ?: return null

        // Must run before selectedMarker is replaced, otherwise the previous marker keeps its
        // selected icon.
        clearSelection()

        mapRef.get()?.animateCamera(CameraUpdateFactory.newLatLng(marker.position))
        selectedMarker = Pair(stop, marker)

        marker.setIcon(AppCompatResources.getDrawable(UiHelpers.requireAppContext(), buildIcon(stop, true))
            ?.let { BitmapDescriptorFactory.fromBitmap(it.toBitmap()) })

        onMarkerSelected(stop)
        return stop
    }

    abstract fun onMarkerSelected(item: Identifiable)

    fun addMarker(position: LatLng, item: Identifiable){
        // Skips duplicates: an item that already has a marker, or one with the same identifier as
        // the selected item, which clearMarkers keeps on the map.
        if (markers[item] != null) return
        if (selectedMarker?.first?.identifier == item.identifier) return

        val markerOptions = MarkerOptions().position(position).zIndex(0.5f)
        markerOptions.icon(AppCompatResources.getDrawable(UiHelpers.requireAppContext(), buildIcon(item, false))?.let { BitmapDescriptorFactory.fromBitmap(it.toBitmap()) })

        scope.launch(context = getDefaultContext()) {
            addMarkerToMap(item, markerOptions)
        }
    }

    fun clearSelection(){
        selectedMarker?.let {
            val (item, marker) = it.first to it.second
            marker.setIcon(AppCompatResources.getDrawable(UiHelpers.requireAppContext(), buildIcon(item, false))?.let { drawable -> BitmapDescriptorFactory.fromBitmap(drawable.toBitmap()) })
            selectedMarker = null

            // A missing map or camera counts as zoom 0, so a deselection then clears all markers.
            if ((mapRef.get()?.cameraPosition?.zoom ?: 0f) < getMinZoom()){
                clearMarkers(false)
            }
        }
    }

    protected abstract suspend fun loadMarkers(bounds: LatLngBounds)

    fun refreshVisibleMarkers(bounds: LatLngBounds, zoom: Float) {
        val map = mapRef.get() ?: return
        if (zoom < getMinZoom()) {
            cachedRegion = null
            clearMarkers(false)
            return
        }

        val newRegion = map.projection.visibleRegion
        // Example: a view spanning latitudes 47.35 to 47.40 is cached as 47.335 to 47.415; panning
        // to 47.34 to 47.39 within a minute returns here without reloading.
        if (cachedRegion != null
            && newRegion.nearLeft.latitude >= cachedRegion!!.nearLeft.latitude
            && newRegion.nearLeft.longitude >= cachedRegion!!.nearLeft.longitude
            && newRegion.farRight.latitude <= cachedRegion!!.farRight.latitude
            && newRegion.farRight.longitude <= cachedRegion!!.farRight.longitude
            && lastUpdate?.plus(refreshInterval)?.isAfter(LocalDateTime.now()) == true){
            //Map bounds still inside the bounds of cached region, no need to refresh
            return
        }
        // Only the corner points are padded; the bounds passed as the last argument are the
        // unpadded visible ones.
        cachedRegion = VisibleRegion(
            LatLng(newRegion.nearLeft.latitude - regionPadding, newRegion.nearLeft.longitude - regionPadding),
            LatLng(newRegion.nearRight.latitude - regionPadding, newRegion.nearRight.longitude + regionPadding),
            LatLng(newRegion.farLeft.latitude + regionPadding, newRegion.farLeft.longitude - regionPadding),
            LatLng(newRegion.farRight.latitude + regionPadding, newRegion.farRight.longitude + regionPadding),
            LatLngBounds(newRegion.nearLeft, newRegion.farRight)
        )
        lastUpdate = LocalDateTime.now()

        // Cancels the previous load so that a load for an old region does not keep running
        // alongside the new one.
        selectedJob?.cancel()
        selectedJob = scope.launch {
            loadMarkers(bounds)
        }
    }
}
