package ch.ubique.viadi.sdk.realtime.model

import com.squareup.moshi.JsonClass

/**
 * Full route description of a vehicle.
 *
 * @param polyline Encoded polyline.
 * @param stopsRelativeToPolyline The positions of the stops on the [polyline]. A number between 0 and 1,
 * indicating the relative position on the polyline.
 * @param startRelativeToPolyline Point on polyline where the passenger boards the vehicle. A number between 0 and 1.
 * @param endRelativeToPolyline Point on polyline where the passenger leaves the vehicle. A number between 0 and 1.
 * @param transportType Transport Type.
 */
@JsonClass(generateAdapter = true)
open class VehicleRouteInformation(
    open val vehicleId: String,
    open val polyline: String,
    open val stopsRelativeToPolyline: List<Double>,
    open val startRelativeToPolyline: Double = 0.0,
    open val endRelativeToPolyline: Double = 1.0,
    open val destination: String,
    open val transportType: Int,
    open val lineName: String?,
    open val color: String,
    open val textColor: String,
    open val filterLevel: Int
)
