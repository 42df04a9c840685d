/*
 * Finds the stops closest to a position and posts them to layersChanged; on an exception nothing
 * is posted.
 */
package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.api.hafas.Service

import com.google.android.gms.maps.model.LatLng

internal suspend fun MapViewModel2.loadByPosition(position: LatLng) {
    try {
        val stops = findClosestStop(position, false)
        layersChanged.postValue(stops)
    } catch (e: Exception){
        Service.getError(e).toString()
    }
}
