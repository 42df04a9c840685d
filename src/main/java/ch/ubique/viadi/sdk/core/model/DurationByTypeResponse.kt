/*
 * Holds three durations; bike is the only field allowed to be null.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DurationByTypeResponse(
    val publicTransport: Long,
    val walking: Long,
    val bike: Long?
)
