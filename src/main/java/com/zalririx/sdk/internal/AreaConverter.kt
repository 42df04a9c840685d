/*
 * Turns the first feature's ring list into an Area. Each ring becomes a GeoFenceArea: the
 * consecutive points are joined into line segments, a closing segment is added, and the ring gets
 * a bounding box. The first ring is the shell and the remaining rings are holes. Any exception
 * during conversion, including a ring with fewer than three points, is logged and gives null.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.Coordinates
import com.zalririx.sdk.internal.domains.FeatureCollection
import com.zalririx.sdk.internal.Point as GeoPoint

/**
 *  Converts a feature collection
 *  to a suitable representation used to check other coordinates against
 */
internal object AreaConverter {
    fun toArea(featureCollection: FeatureCollection): Area? {
        return try {
            // A missing feature, geometry or ring list gives null, and takeIf gives null for an
            // empty ring list, so it.first() is reached only when at least one ring exists.
            featureCollection.features.firstOrNull()?.geometry?.ringList?.map(::toPolygon)?.takeIf { it.isNotEmpty() }?.let {
                Area(
                    it.drop(1),     // all but the first ==> holes
                    it.first()      // first ==> shell
                )
            }
        } catch (e: Exception) {
            Logger.debug("Area", e) { "failed conversion to area" }
            null
        }
    }

    /**
     * Example: a ring of four points gives three segments in the loop plus one closing segment,
     * for four in all.
     */
    fun toPolygon(fencePoints: List<Coordinates>): GeoFenceArea {
        val points = mutableListOf<GeoPoint>()
        val segments = arrayListOf<LineSegment>()
        // Assigned at the first point; an empty list throws at the size check before this is read.
        lateinit var _boundingBox: ExtremaBounds
        var isFirst = true
        for (item in fencePoints) {
            val longitude = item.longitude
            val latitude = item.latitude
            val current = GeoPoint(
                x = longitude,
                y = latitude
            )
            if (isFirst) {
                _boundingBox = ExtremaBounds()
                _boundingBox.maxLongitude = longitude
                _boundingBox.minLongitude = longitude
                _boundingBox.maxLatitude = latitude
                _boundingBox.minLatitude = latitude
                isFirst = false
            } else {
                // Min never exceeds max, so a value above max cannot also be below min, and one
                // branch per axis is enough.
                if (longitude > _boundingBox.maxLongitude) {
                    _boundingBox.maxLongitude = longitude
                } else if (longitude < _boundingBox.minLongitude) {
                    _boundingBox.minLongitude = longitude
                }
                if (latitude > _boundingBox.maxLatitude) {
                    _boundingBox.maxLatitude = latitude
                } else if (latitude < _boundingBox.minLatitude) {
                    _boundingBox.minLatitude = latitude
                }
            }
            points.add(current)
            if (points.size > 1) {
                // segment from the previous point to the current one
                segments.add(
                    LineSegment(
                        points[points.size - 2], current
                    )
                )
            }
        }
        // Throws here instead of returning a degenerate ring; toArea catches this and returns null
        // for the whole area.
        if (points.size < 3) {
            throw RuntimeException("Polygon must have at least 3 points")
        }
        // closing segment from the last point back to the first
        segments.add(
            LineSegment(
                points[points.size - 1], points[0]
            )
        )

        return GeoFenceArea(segments, _boundingBox)
    }

}
