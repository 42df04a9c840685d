package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.CoordinatesSerializer
import kotlinx.serialization.Serializable

/**
 * Latitude and longitude
 * @property latitude Degrees of latitude
 * @property longitude Degrees of longitude
 */
@Serializable(with = CoordinatesSerializer::class)
data class Coordinates(
        val latitude: Double,
        val longitude: Double
)
