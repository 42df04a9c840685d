/*
 * Cycles endlessly over every coordinate in all features' rings, flattened in feature order;
 * hasNext is true whenever any coordinate exists.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.Coordinates
import com.zalririx.sdk.internal.domains.FeatureCollection

internal class CoordinateIterator(featureCollection: FeatureCollection) : Iterator<Coordinates> {
    private val coordinates = featureCollection.features
        .map { (it.geometry.ringList ?: listOf()) }
        .flatten()
        .flatten()
        .toList()

    private var index: Int = 0

    override fun hasNext(): Boolean = coordinates.isNotEmpty()
    override fun next(): Coordinates {
        val item = coordinates[index]
        // Wraps to the start: with three coordinates, the index runs 0, 1, 2, 0.
        index = (index + 1) % coordinates.size
        return item
    }
}
