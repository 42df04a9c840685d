/*
 * Two lists of doubles; the class and both properties are open to subclasses.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class ElevationProfile(
    open val distance: List<Double>,
    open val elevation: List<Double>
)
