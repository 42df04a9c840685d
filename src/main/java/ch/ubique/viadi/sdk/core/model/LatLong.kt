package ch.ubique.viadi.sdk.core.model

/**
 * Represents a latLong point
 *
 * @property latitude the latitude of this point in degrees
 * @property longitude the longitude of this point in degrees
 *
 */
data class LatLong(val latitude: Double, val longitude: Double)
