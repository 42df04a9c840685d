/*
 * Tests whether a point lies inside a polygon given by its edges. It first checks the bounding
 * box, then counts crossings along a ray and applies the even-odd rule.
 */
package com.zalririx.sdk.internal

import java.util.ArrayList

internal class GeoFenceArea(
    val edges: ArrayList<LineSegment>,
    val bounds: ExtremaBounds
) {

    /**
     * Points outside the bounds return false at once. Points exactly on the box border go on to
     * the crossing count.
     */
    fun containsPoint(point: Point): Boolean {
        if (point.x < bounds.minX) return false
        if (point.x > bounds.maxX) return false
        if (point.y < bounds.minY) return false
        if (point.y > bounds.maxY) return false

        // Ray from just outside the bounding box to the point; an odd number of edge crossings means inside
        val surroundingLine = LineSegment(Point(bounds.minX - (bounds.maxX - bounds.minX) / 1e7, bounds.minY), point)

        // Example: a ray that crosses one edge gives 1, which is odd, so the point is inside. Two
        // crossings give an even count, so it is outside.
        var intersections = 0

        edges.forEach { edge ->
            val intersection = when {
                // Parallel vertical lines give no intersection, so a vertical edge lying on a
                // vertical ray is never counted.
                surroundingLine.isVertical && edge.isVertical -> null
                // The ray is vertical only when the bounds have zero width. The start is then
                // exactly at minX, and the point's x must equal minX.
                surroundingLine.isVertical -> Point(surroundingLine.start.x, edge.slope * surroundingLine.start.x + edge.intercept)
                edge.isVertical -> Point(edge.start.x, surroundingLine.slope * edge.start.x + surroundingLine.intercept)
                else -> {
                    // Equal slopes mean parallel lines, so such edges are skipped even when they
                    // are collinear with the ray.
                    if (surroundingLine.slope - edge.slope == 0.0) {
                        null
                    } else {
                        val pX = (edge.intercept - surroundingLine.intercept) / (surroundingLine.slope - edge.slope)
                        Point(pX, pX * edge.slope + edge.intercept)
                    }
                }
            }

            // The intersection must lie on both the edge and the ray segment. Crossings beyond the
            // point, or past an edge's ends, do not count.
            if (
                intersection != null &&
                edge.contains(intersection) &&
                surroundingLine.contains(intersection)
            ) {
                intersections++
            }
        }

        return intersections % 2 != 0
    }
}
