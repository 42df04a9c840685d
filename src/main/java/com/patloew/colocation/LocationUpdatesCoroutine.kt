/*
 * Bridges the fused client's callback API to a coroutine channel. It requests updates through a
 * forwarding callback on the main looper and adds cancel and failure listeners. Then it suspends
 * until the channel closes, at which point RemoveUpdatesAction unregisters the callback.
 */
package com.patloew.colocation

import android.location.Location
import android.os.Looper

import androidx.work.w0_2

import com.google.android.gms.location.LocationRequest

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Requests location updates into the channel and removes them again once the channel closes.
 */
internal class LocationUpdatesCoroutine(private val helper: FusedLocationHelper,
                                        private val locationRequest: LocationRequest) {

    suspend operator fun invoke(channel: ProducerScope<Location>) {

        val callback = LocationUpdateCallback(channel, locationRequest)
        // Registering the wrapper lets closing detach the channel's callback even while the client
        // still holds the wrapper.
        val forwardingLocationCallback = ForwardingLocationCallback().apply {
            delegate = callback
        }

        val task = helper.locationProvider.value.requestLocationUpdates(locationRequest, forwardingLocationCallback, Looper.getMainLooper())

        task.addOnCanceledListener(w0_2(6, channel, helper))

        // Cancel the channel when the request fails
        task.addOnFailureListener(CallbackAdapter(channel, 0))

        val onClose = RemoveUpdatesAction(helper, forwardingLocationCallback)
        channel.awaitClose(onClose)
    }

}
