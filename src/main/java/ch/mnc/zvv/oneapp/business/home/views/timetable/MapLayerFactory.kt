/*
 * Serves as a no-argument callback whose kind chooses the work: 0 refreshes or clears the markers
 * of two lazily obtained map layers following the owner's map options, 1 builds a
 * MobilityStationsLayer and any other kind builds PublibikeMapItems on the owner's viewModelScope.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable

import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.map.MobilityStationsLayer
import ch.mnc.zvv.oneapp.business.map.PublibikeMapItems

class MapLayerFactory(
    val owner: TimetableStore,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            try {
                val mobilityLayer by owner.stopsLazy
                val bikes by owner.routesLazy
                mobilityLayer.mapReference.get()?.let { map ->
                    if (owner.mapOptions.mobilityPref)
                        mobilityLayer.refreshVisibleMarkers(
                            map.projection.visibleRegion.latLngBounds,
                            map.cameraPosition.zoom
                        )
                    else
                        mobilityLayer.clearMarkers(true)
                }
                // Because also returns its receiver, kind 0 yields this map, or null when no map
                // is referenced.
                bikes.mapReference.get()?.also { map ->
                    if (owner.mapOptions.bikesPref)
                        bikes.refreshVisibleMarkers(
                            map.projection.visibleRegion.latLngBounds,
                            map.cameraPosition.zoom
                        )
                    else
                        bikes.clearMarkers(true)
                }
            } catch (err: NullPointerException) {
                // A NullPointerException here is swallowed and kind 0 returns Unit instead.
                Unit
            }
        }
        1 -> {
            MobilityStationsLayer(owner.viewModelScope)
        }
        else -> {
            PublibikeMapItems(owner.viewModelScope)
        }
    }
}
