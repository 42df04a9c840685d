package com.zalririx.sdk.internal

/**
 * Data class, so two areas are equal exactly when their polygons are equal.
 */
internal data class Area(val polygons: GeoFenceArea)
