/*
 * Kinds of railway service information, each read by Moshi from its exact JSON string.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class RailwayServiceInformationType {
    @Json(name = "Construction")
    CONSTRUCTION,
    @Json(name = "Info")
    INFO,
    @Json(name = "Event")
    EVENT,
    @Json(name = "Disruption")
    DISRUPTION,
    /**
     * This wire name is upper case, unlike the others.
     */
    @Json(name = "REPLACEMENT_SERVICE")
    REPLACEMENT_SERVICE
}
