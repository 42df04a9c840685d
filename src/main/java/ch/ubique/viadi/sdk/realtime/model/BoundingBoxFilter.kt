package ch.ubique.viadi.sdk.realtime.model

import ch.ubique.viadi.sdk.realtime.geo.distanceTo
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BoundingBoxFilter(
    val topLeft: LatLng,
    val bottomRight: LatLng,
    val filterLevel: Int = getDefaultFilterLevel(topLeft, bottomRight),
    val customFilter: String? = null,
    val operator: String? = null
) {
    /**
     * All four bounds are inclusive; topLeft must hold the larger lat and the smaller lon, or no
     * position matches.
     */
    operator fun contains(position: LatLng): Boolean {
        return position.lat >= bottomRight.lat
                && position.lat <= topLeft.lat
                && position.lon >= topLeft.lon
                && position.lon <= bottomRight.lon
    }

    /** Returns true when this Filter covers the given [other] filter. */
    fun covers(other: BoundingBoxFilter): Boolean {
        // Coverage also needs an equal filterLevel, so a larger box at a different level does not
        // cover a smaller one.
        return topLeft.lat >= other.topLeft.lat
                && topLeft.lon <= other.topLeft.lon
                && bottomRight.lat <= other.bottomRight.lat
                && bottomRight.lon >= other.bottomRight.lon
                && filterLevel == other.filterLevel
    }

    /** Returns true when the provided [other] Filter covers this Filter. Otherwise, if null or if the Filter does not cover this Filter, returns false. */
    fun isCoveredBy(other: BoundingBoxFilter?): Boolean {
        // A null other yields false.
        return other?.covers(this) ?: false
    }

    companion object {
        /** The DefaultFilterLevel takes the diagonal distance from its topLeft to its bottomRight. */
        fun getDefaultFilterLevel(topLeft: LatLng, bottomRight: LatLng): Int {
            // Each band doubles the previous limit; for example, a diagonal distance of 5000 falls
            // in level 1, and 24000 or more gives 4.
            val distance = topLeft.distanceTo(bottomRight)
            return when {
                distance < 3000 -> 0 // if the diagonal distance is below 3000
                distance < 6000 -> 1 // if the diagonal distance is below 6000
                distance < 12000 -> 2 // if the diagonal distance is below 12000
                distance < 24000 -> 3 // if the diagonal distance is below 24000
                else -> 4
            }
        }
    }
}
