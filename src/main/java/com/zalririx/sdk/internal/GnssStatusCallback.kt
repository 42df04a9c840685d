/*
 * Turns GNSS start and stop callbacks into PositionProviderStatus values pushed to the monitor
 * holder's listener. A start always reports ENABLED. A stop checks the GPS and network providers.
 * If both are off it reports RESOLUTION_REQUIRED, otherwise DISABLED; for example, GPS off with
 * network on gives DISABLED.
 */
package com.zalririx.sdk.internal

import android.location.GnssStatus
import android.location.LocationManager

import com.zalririx.sdk.internal.domains.PositionProviderStatus

internal class GnssStatusCallback(
    private val listener: GnssStatusMonitor,
    private val locationManager: LocationManager
) : GnssStatus.Callback() {
    override fun onStarted() {
        listener.holder.listener.invoke(PositionProviderStatus.ENABLED)
    }

    override fun onStopped() {
        var gpsEnabled = false
        var gmsEnabled = false
        // Each provider check has its own try, so one throwing leaves only that flag false.
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ex: Exception) {
            logIfDebuggable { ex.printStackTrace() }
        }
        try {
            gmsEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (ex: Exception) {
            logIfDebuggable { ex.printStackTrace() }
        }

        if (!gpsEnabled && !gmsEnabled) {
            listener.holder.listener.invoke(PositionProviderStatus.RESOLUTION_REQUIRED)
        } else {
            listener.holder.listener.invoke(PositionProviderStatus.DISABLED)
        }
    }
}
