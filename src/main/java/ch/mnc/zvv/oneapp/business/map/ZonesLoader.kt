package ch.mnc.zvv.oneapp.business.map

import android.content.Context
import ch.mnc.zvv.oneapp.api.ubique.ZonesResponse
import ch.mnc.zvv.oneapp.business.map.models.MapZonesFilter
import ch.mnc.zvv.oneapp.business.timetable.ZoneDisplayLevel
import ch.mnc.zvv.oneapp.business.timetable.ZoneLayerManager
import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.delay
import timber.log.Timber
import java.lang.ref.WeakReference

/**
 * Loads the zones and displays them as layers on the map.
 */
internal suspend fun MapActivity.loadZones(filter: MapZonesFilter) {
    // Paired with uiHelper.release() in finally, so that call runs on success, on error and on a null
    // response.
    uiHelper.acquire()

    try {
        delay(1000)

        val holder by viewModel4.zonesRepository
        // Fetched from the settings' zones URL on first use, then kept in the holder
        val zones: ZonesResponse? = ch.mnc.zvv.oneapp.repository.ZoneDataFetchJob(holder).fetch()

        // A null response leaves the existing layers and the dialog as they are.
        if (zones != null) {
            // remove old zone layers if any
            timetableFragment?.run {
                polygonLayer.removeLayerFromMap()
                setDisplayLevel(ZoneDisplayLevel.Nothing)
            }

            // Weak reference, so the layer manager does not keep the map alive.
            val map = WeakReference(googleMap)
            val displayMetrics = resources.displayMetrics

            timetableFragment = ZoneLayerManager(
                map,
                displayMetrics,
                zones,
                when (filter) {
                    is MapZonesFilter.Filtered -> {
                        zoneFilter(filter)
                    }

                    else -> {
                        null
                    }
                }
            ).apply {
                showZoneLayers()
            }

            alertDialog?.dismiss()
        }
    } catch (e: Exception) {
        // Errors are logged and not rethrown.
        Timber.e("got error $e")

        alertDialog?.dismiss()
    } finally {
        uiHelper.release()
    }
}

/**
 * Fetches the zones and draws those the filter lets through on this map, the camera on them. onDone
 * runs on success, on error and on a null response.
 */
internal suspend fun GoogleMap.loadZones(
    context: Context,
    filter: MapZonesFilter,
    refresh: RefreshRepositorySuspend,
    onDone: (Any?) -> Any?
) {
    try {
        val zones = refresh.run() as ZonesResponse?
        if (zones != null) {
            ZoneLayerManager(
                WeakReference(this),
                context.resources.displayMetrics,
                zones,
                (filter as? MapZonesFilter.Filtered)?.let { zoneFilter(it) }
            ).apply {
                showZoneLayers()
                zoomToPolygons()
            }
        }
    } catch (e: Exception) {
        Timber.e(e)
    } finally {
        onDone(null)
    }
}

/** Lets through the zones whose number the filter lists. */
private fun zoneFilter(filter: MapZonesFilter.Filtered): (String) -> Boolean =
    { zone -> zone.toIntOrNull()?.let { filter.zones.contains(it) } ?: false }
