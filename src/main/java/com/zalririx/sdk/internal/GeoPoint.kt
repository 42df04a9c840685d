/*
 * Pairs a longitude with a latitude; longitude comes first in constructor order.
 */
package com.zalririx.sdk.internal

data class GeoPoint(
    val longitude: Longitude,
    val latitude: Latitude
)
