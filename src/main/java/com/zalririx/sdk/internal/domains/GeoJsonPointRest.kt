/*
 * Wraps a coordinate array as a serializable point, tagged with the serial name "Point", and
 * exposes it through GeoJsonPoint. Arrays lack value equality, so equals, hashCode and toString
 * are written by hand over the array contents.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.GeoJsonPoint
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Arrays

@Serializable
@SerialName("Point")
internal data class GeoJsonPointRest(
    val coordinates: DoubleArray,
) : GeoJsonPoint {
    override fun coordinates(): DoubleArray = coordinates

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null or any other class fails here before the cast below.
        if (javaClass != other?.javaClass) return false
        other as GeoJsonPointRest
        if (!Arrays.equals(coordinates, other.coordinates)) return false
        return true
    }

    /**
     * Matches equals, so two points holding [1.0, 2.0] hash alike.
     */
    override fun hashCode(): Int = Arrays.hashCode(coordinates)

    override fun toString(): String = "GeoJsonPointRest(coordinates=" + Arrays.toString(coordinates) + ")"
}
