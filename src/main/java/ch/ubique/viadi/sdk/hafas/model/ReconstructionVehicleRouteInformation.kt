/*
 * Route data for one vehicle that Moshi reads and writes through a generated adapter. Every
 * property except messages is passed up to VehicleRouteInformation; messages, a set of
 * HafasRestHim entries, exists only here. When the JSON omits the start and end positions, they
 * default to 0.0 and 1.0.
 */
package ch.ubique.viadi.sdk.hafas.model

import ch.ubique.viadi.sdk.realtime.model.VehicleRouteInformation

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReconstructionVehicleRouteInformation(
    override val vehicleId: String,
    override val polyline: String,
    override val stopsRelativeToPolyline: List<Double>,
    override val startRelativeToPolyline: Double = 0.0,
    override val endRelativeToPolyline: Double = 1.0,
    override val destination: String,
    override val transportType: Int,
    override val lineName: String?,
    override val color: String,
    override val textColor: String,
    override val filterLevel: Int,
    val messages: Set<HafasRestHim>
) : VehicleRouteInformation(
        vehicleId,
        polyline,
        stopsRelativeToPolyline,
        startRelativeToPolyline,
        endRelativeToPolyline,
        destination,
        transportType,
        lineName,
        color,
        textColor,
        filterLevel
    )
