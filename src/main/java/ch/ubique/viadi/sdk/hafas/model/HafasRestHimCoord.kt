/*
 * Latitude and longitude pair as doubles, read by Moshi's generated adapter.
 */
package ch.ubique.viadi.sdk.hafas.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HafasRestHimCoord(
    val lat: Double,
    val lon: Double
)
