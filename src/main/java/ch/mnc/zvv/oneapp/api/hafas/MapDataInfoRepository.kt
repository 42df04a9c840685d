/*
 * Supplies map data from the timetable API: the line-network overlay and the map's starting
 * bounds. Data is held only after reloadDataInfo runs. getMapInitialBounding reads that held copy
 * and falls back to a fixed box, while getLineNetworkOverlay fetches on demand when nothing is
 * held.
 */
package ch.mnc.zvv.oneapp.api.hafas

import ch.mnc.zvv.oneapp.models.MapDataInfo
import ch.mnc.zvv.oneapp.models.OverlayMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

class MapDataInfoRepository {

    private var dataInfo: MapDataInfo? = null

    private var defaultMapBoundingBox = LatLngBounds(
        LatLng(47.3650280, 8.5332670),
        LatLng(47.3862970, 8.5503360)
    )

    private suspend fun getDataInfo(): MapDataInfo {
        return Service.api().getDataInfo()
    }

    /**
     * @return the overlay map with the id "linenetwork", or null if there is none.
     */
    suspend fun getLineNetworkOverlay(): OverlayMap? {
        // A fetch here goes into the local value only, so the field stays unchanged.
        val dataInfo = dataInfo ?: getDataInfo()
        val mapInfos = dataInfo.mapInfos
        val overlays = mapInfos.map { it.overlayMap }.flatten()
        return overlays.firstOrNull { it.id == "linenetwork" }
    }

    fun getMapInitialBounding(): LatLngBounds {
        val bbbBox = dataInfo?.getInitialBoundingBox()?.getBounds()
        return bbbBox ?: defaultMapBoundingBox
    }

    suspend fun reloadDataInfo() {
        dataInfo = getDataInfo()
    }
}
