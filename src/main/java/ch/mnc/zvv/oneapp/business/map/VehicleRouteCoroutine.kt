/*
 * Hands a realtime vehicle's polyline, its departure and destination stops and its line colour to
 * the inherited drawRoutesAndFitBounds, with an empty third list, and suspends while that call
 * runs.
 */
package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.business.timetable.AbstractTimetableMapActivity
import ch.mnc.zvv.oneapp.models.RTVehicle
import com.google.android.gms.maps.model.LatLng

internal suspend fun MapActivity.drawVehicleRoute(vehicle: RTVehicle) {
    val activity: AbstractTimetableMapActivity = this
    val polyline: List<LatLng> = vehicle.polyline
    val list = listOf(vehicle.departureStop, vehicle.destinationStop)
    val lineColor = vehicle.lineColor
    activity.drawRoutesAndFitBounds(polyline, list, emptyList(), lineColor)
}
