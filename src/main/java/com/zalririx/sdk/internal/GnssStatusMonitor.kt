/*
 * Registers a GnssStatusCallback with a LocationManager so its events arrive on the given handler.
 * It keeps the callback so that it can be removed later.
 */
package com.zalririx.sdk.internal

import android.annotation.SuppressLint
import android.location.LocationManager
import android.os.Handler

internal class GnssStatusMonitor(
    listener: FunctionListenerWrapper,
    private val handler: Handler
) : SatelliteStatusMonitor(listener) {

    private var callback: GnssStatusCallback? = null

    /**
     * The location permission is not checked here, so the caller must already hold it.
     */
    @SuppressLint("MissingPermission")
    fun registerCallback(locationManager: LocationManager) {
        val callback = GnssStatusCallback(this, locationManager)
        locationManager.registerGnssStatusCallback(callback, handler)
        this.callback = callback
    }

    /**
     * With nothing registered this only clears the field, and the field is always null afterwards.
     */
    fun unregisterCallback(locationManager: LocationManager) {
        val callback = this.callback
        if (callback != null) {
            locationManager.unregisterGnssStatusCallback(callback)
        }
        this.callback = null
    }
}
