/*
 * Groups a required list of HafasRestHimPolylineDesc under polylineDesc.
 */
package ch.ubique.viadi.sdk.hafas.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HafasRestHimPolylineGroup(
    val polylineDesc: List<HafasRestHimPolylineDesc>
)
