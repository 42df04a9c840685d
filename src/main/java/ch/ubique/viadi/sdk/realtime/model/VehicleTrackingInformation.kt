/*
 * Holds one vehicle's tracked position and motion values, read from JSON by Moshi; every field
 * except vehicleId, quality and additionalData falls back to zero when absent.
 */
package ch.ubique.viadi.sdk.realtime.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleTrackingInformation(
    val vehicleId: String,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val referenceTime: Long = 0,
    val progress: Double = 0.0,
    val maxExtrapolation: Double = 0.0,
    val relativeVelocity: Double = 0.0,
    val expiryTime: Long = 0,
    val quality: String?,
    val additionalData: Map<String, String>?
)
