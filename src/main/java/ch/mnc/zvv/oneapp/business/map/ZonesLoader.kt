package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.api.ubique.ZonesResponse
import ch.mnc.zvv.oneapp.business.departureboard.BoardActionHandler
import ch.mnc.zvv.oneapp.business.map.models.MapZonesFilter
import ch.mnc.zvv.oneapp.business.timetable.ZoneDisplayLevel
import ch.mnc.zvv.oneapp.business.timetable.ZoneLayerManager
import kotlinx.coroutines.delay
import timber.log.Timber
import java.lang.ref.WeakReference

/**
 * Loads the zones and displays them as layers on the map.
 */
internal suspend fun MapActivity.loadZones(filter: MapZonesFilter) {
    // Paired with uiHelper.d() in finally, so that call runs on success, on error and on a null
    // response.
    uiHelper.a()

    try {
        delay(1000)

        val holder by viewModel.stopRepository
        val zones: ZonesResponse? = holder.getZones()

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
                        BoardActionHandler(filter, 9)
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
        Timber.a("got error $e")

        alertDialog?.dismiss()
    } finally {
        uiHelper.d()
    }
}
