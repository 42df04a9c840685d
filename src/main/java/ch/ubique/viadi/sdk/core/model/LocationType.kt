/*
 * Location kinds; ADDRESS and STATION read and write as address and station.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class LocationType { @Json(name = "address") ADDRESS, @Json(name = "station") STATION, UNKNOWN }
