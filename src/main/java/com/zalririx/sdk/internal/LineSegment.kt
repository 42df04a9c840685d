package com.zalririx.sdk.internal

/**
 * A line segment between two points
 */
internal class LineSegment(val start: Point, val end: Point) {
    val slope: Double
    val intercept: Double
    val isVertical: Boolean

    /**
     * A vertical segment has no finite slope, so slope and intercept are NaN there. Otherwise y =
     * slope * x + intercept, e.g. (0,0)-(2,4) gives slope 2 and intercept 0.
     */
    init {
        val deltaX = end.x - start.x
        if (deltaX == 0.0) {
            slope = Double.NaN
            intercept = Double.NaN
            isVertical = true
        } else {
            val deltaY = end.y - start.y
            slope = deltaY / deltaX
            intercept = start.y - slope * start.x
            isVertical = false
        }
    }

    /**
     * @param point the point to test for
     * @return true if the point is on this line segment
     */
    fun contains(point: Point): Boolean {
        // x1 and y1 are the maxima, x2 and y2 the minima; the bounds are inclusive, so endpoints
        // count as contained.
        val x1 = if (start.x > end.x) start.x else end.x
        val x2 = if (start.x < end.x) start.x else end.x
        val y1 = if (start.y > end.y) start.y else end.y
        val y2 = if (start.y < end.y) start.y else end.y
        return if (x2 <= point.x && point.x <= x1) {
            y2 <= point.y && point.y <= y1
        } else false
    }

    override fun toString(): String {
        return "$start-$end"
    }
}
