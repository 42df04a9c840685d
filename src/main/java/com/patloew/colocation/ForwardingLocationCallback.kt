/*
 * Sits between the fused location client and a LocationUpdateCallback, so the registered object
 * stays fixed while its delegate can be swapped or cleared.
 */
package com.patloew.colocation

import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

/**
 * Location callback that forwards all events to an exchangeable delegate.
 */
internal class ForwardingLocationCallback : LocationCallback() {

    /**
     * When null, every event is dropped; RemoveUpdatesAction clears it after removing updates.
     */
    var delegate: LocationUpdateCallback? = null
    override fun onLocationAvailability(locationAvailability: LocationAvailability) {
        delegate?.onLocationAvailability(locationAvailability)
    }
    override fun onLocationResult(locationResult: LocationResult) {
        delegate?.onLocationResult(locationResult)
    }

}
