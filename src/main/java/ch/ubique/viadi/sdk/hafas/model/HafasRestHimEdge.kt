/*
 * Pairs an optional polyline group with an icon coordinate that Moshi requires present.
 */
package ch.ubique.viadi.sdk.hafas.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HafasRestHimEdge(
    val polylineGroup: HafasRestHimPolylineGroup?,
    val iconCoordinate: HafasRestHimCoord
)
