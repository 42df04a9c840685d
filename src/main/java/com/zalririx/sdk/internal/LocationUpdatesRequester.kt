/*
 * Requests GPS updates for a listener, with the minimum interval chosen by accuracy level: 2000 ms
 * for HIGH and 15000 ms for BALANCED.
 */
package com.zalririx.sdk.internal

import android.location.LocationManager
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel

internal class LocationUpdatesRequester(
    private val locationManager: LocationManager,
    private val accuracyLevel: PositioningAccuracyLevel,
    private val listener: GpsLocationProvider
) {

    fun requestUpdates() {
        val minTime: Long = when (accuracyLevel) {
            PositioningAccuracyLevel.HIGH -> 2000L
            PositioningAccuracyLevel.BALANCED -> 15000L
        }
        // A minimum distance of 0 means updates are limited by time only, not by distance.
        locationManager.requestLocationUpdates(
       LocationManager.GPS_PROVIDER,
            minTime,
            0.0f,
            listener.platformListener
        )
    }
}
