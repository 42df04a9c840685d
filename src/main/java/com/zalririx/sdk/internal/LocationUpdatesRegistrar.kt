/*
 * Registers a GNSS status monitor that forwards position-provider status to a listener on the
 * given handler, and unregisters it on completion.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.location.LocationManager
import android.os.Handler

class LocationUpdatesRegistrar(
    private val context: Context,
    private val handler: Handler
) : LocationStatusHandler {
    private var registration: GnssStatusMonitor? = null

    override fun onState(listener: (com.zalririx.sdk.internal.domains.PositionProviderStatus) -> Unit) {
        // Returns without registering when the location service is missing or is not a
        // LocationManager.
        val locationManager = context.getSystemService("location") as? LocationManager ?: return

        val callback = GnssStatusMonitor(
            FunctionListenerWrapper(listener),
            handler
        )

        callback.registerCallback(locationManager)
        registration = callback
    }

    override fun onCompleted() {
        val lm = context.getSystemService("location") as? LocationManager ?: return
        // Does nothing when no monitor is registered; clearing the field keeps a second call from
        // unregistering twice.
        registration?.let { reg ->
            reg.unregisterCallback(lm)
            registration = null
        }
    }
}
