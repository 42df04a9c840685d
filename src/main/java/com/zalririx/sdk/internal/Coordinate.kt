/*
 * Pairs a latitude and a longitude as one comparable value.
 */
package com.zalririx.sdk.internal

data class Coordinate(
    val latitude: Latitude,
    val longitude: Longitude,
)
