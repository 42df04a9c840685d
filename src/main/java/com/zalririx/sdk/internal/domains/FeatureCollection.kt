/*
 * Holds deserialized GeoJSON features with their type tag and lets callers loop over their
 * Coordinates directly in a for loop.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.CoordinateIterator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class FeatureCollection(
    @SerialName("features")
    val features: List<Feature>,
    @SerialName("type")
    val type: String = "FeatureCollection",
) : Iterable<Coordinates> {
    fun hasFeatures(): Boolean = features.isNotEmpty()

    /**
     * Each call builds a fresh CoordinateIterator over this whole collection.
     */
    override fun iterator(): Iterator<Coordinates> = CoordinateIterator(this)
}
