package com.zalririx.sdk.internal

/**
 * Data class, so two areas are equal exactly when their polygons are equal.
 */
internal data class Area(val polygons: GeoFencePolygon) {
    constructor(holes: List<GeoFenceArea>, shell: GeoFenceArea) : this(GeoFencePolygon(holes, shell))
}

/**
 * A shell ring with its holes: a point is inside when the shell holds it and no hole does.
 */
internal data class GeoFencePolygon(val holes: List<GeoFenceArea>, val shell: GeoFenceArea) {
    fun containsPoint(point: Point): Boolean = shell.containsPoint(point) && holes.none { it.containsPoint(point) }
}
