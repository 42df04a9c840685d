package com.patloew.colocation

import android.location.Location

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

internal class LocationUpdateCallback (private val channel: ProducerScope<Location>, private val request: LocationRequest) : LocationCallback() {

    /**
     * Number of results received; the channel is closed once the
     * requested number of updates is reached.
     */
    private var updateCount = 0

    /**
     * If there is a new location update available then let the consumer know
     */
    override fun onLocationResult(result: LocationResult) {
        val lastLocation = result.lastLocation

        if (lastLocation != null) {
            // trySendBlocking blocks the delivering thread while the channel buffer is full.
            channel.trySendBlocking(lastLocation)
        }

        // Every result counts, even one without a location; with numUpdates 3 the channel closes
        // on the third result.
        if(request.numUpdates == ++updateCount){
            channel.close()
        }
    }

}
