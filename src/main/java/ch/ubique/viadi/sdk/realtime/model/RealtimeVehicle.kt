/*
 * Groups a vehicle's position, relative position and quality with its route polyline and route
 * information.
 */
package ch.ubique.viadi.sdk.realtime.model

data class RealtimeVehicle(
    val position: LatLng,
    val relativePosition: Double,
    val quality: String?,
    val additionalData: Map<String, String>?,
    val vehicleRoutePolyline: VehicleRoutePolyline,
    val vehicleRouteInformation: VehicleRouteInformation,
)
