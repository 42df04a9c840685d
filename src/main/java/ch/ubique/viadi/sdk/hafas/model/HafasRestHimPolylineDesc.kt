/*
 * Holds one required string, crdEncYX, for a polyline description.
 */
package ch.ubique.viadi.sdk.hafas.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HafasRestHimPolylineDesc(
    val crdEncYX: String
)
