package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.GeoJsonPoint

/**
 * The point's coordinates as a plane point: x is the longitude, y the latitude.
 */
internal val GeoJsonPoint.point: Point
    get() = coordinates().let { Point(it[0], it[1]) }
