package ch.ubique.viadi.sdk.realtime.geo

import com.google.android.gms.maps.model.LatLng as GoogleLatLng

fun ch.ubique.viadi.sdk.realtime.model.LatLng.toGoogleMaps(): GoogleLatLng {
    return GoogleLatLng(lat, lon)
}

fun List<ch.ubique.viadi.sdk.realtime.model.LatLng>.toGoogleMaps(): List<GoogleLatLng> {
    return map { GoogleLatLng(it.lat, it.lon) }
}

// the earth is approximated as a sphere
private const val EARTH_RADIUS_METERS = 6371000

// haversine distance in meters
private fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    val deltaLat = Math.toRadians(lat2 - lat1)
    val deltaLon = Math.toRadians(lon2 - lon1)
    // a is the squared half-chord between the points. Example: 1° of latitude gives c = π/180,
    // about 111195 m.
    val a = (Math.sin(deltaLat / 2.0).let { it * it }
            + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
            Math.sin(deltaLon / 2.0).let { it * it })
    // c is the central angle in radians.
    val c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
    return c * EARTH_RADIUS_METERS
}

fun ch.ubique.viadi.sdk.realtime.model.LatLng.distanceTo(other: ch.ubique.viadi.sdk.realtime.model.LatLng): Double {
    return distance(lat, lon, other.lat, other.lon)
}

/**
 * interpolate between two coordinates using equirectangular-based linear interpolation, valid for small distances
 *
 * @param other the end coordinate
 * @param fraction the fraction of the way between the points, between 0.0 and 1.0
 * @return the fractional coordinate
 */
fun ch.ubique.viadi.sdk.realtime.model.LatLng.interpolateTo(other: ch.ubique.viadi.sdk.realtime.model.LatLng, fraction: Double): ch.ubique.viadi.sdk.realtime.model.LatLng {
    // fraction 0 gives this point and 1 gives other. Example: 0.5 from (46, 7) to (47, 8) gives
    // (46.5, 7.5).
    val fractionInverse = (1 - fraction)
    return ch.ubique.viadi.sdk.realtime.model.LatLng(
        lat * fractionInverse + other.lat * fraction,
        lon * fractionInverse + other.lon * fraction,
    )
}

fun List<ch.ubique.viadi.sdk.realtime.model.LatLng>.pathLength(): Double {
    var dist = 0.0
    // Empty and single-point lists return 0.0, since lastIndex is -1 or 0.
    for (i in 0 until lastIndex) {
        dist += this[i].distanceTo(this[i + 1])
    }
    return dist
}
