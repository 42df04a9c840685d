/*
 * Serializable pair of a Polygon geometry and a type string, shaped like a GeoJSON Feature.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.Serializable

@Serializable
internal data class Feature(
    val geometry: Polygon,
    val type: String = "Feature"
)
