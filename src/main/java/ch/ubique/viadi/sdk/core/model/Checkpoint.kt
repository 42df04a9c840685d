/*
 * Bundles a location with time and delay values, a canceled flag, platform fields and a polyline
 * position; only time, delay, delayExact, canceled and platformId have defaults.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Checkpoint(
    val location: Location,
    val time: Long = 0,
    val delay: Long = 0,
    val delayExact: Long = 0,
    val canceled: Boolean = false,
    val platform: String?,
    val platformId: String? = null,
    val platformType: PlatformType?,
    val platformChanged: Boolean,
    val relativePositionOnPolyline: Double?,
)
