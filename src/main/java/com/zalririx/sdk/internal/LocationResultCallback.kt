package com.zalririx.sdk.internal

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

/**
 * Forwards received locations to the owner's position listener
 *
 * @param owner the [FusedLocationTracker] to notify about location changes
 */
internal class LocationResultCallback(
    private val owner: FusedLocationTracker
) : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        // Read once, so the value checked is the one invoked; locations arriving while no listener
        // is set are dropped.
        val positionListener = owner.positionListener
        if (positionListener != null) {
            positionListener.invoke(result.locations)
        }
    }
}
