/*
 * Holds one geographic point as a latitude and longitude pair.
 */
package ch.ubique.viadi.sdk.realtime.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LatLng(val lat: Double, val lon: Double)
