/*
 * Adapts Android location callbacks to the GPS provider's listener: each location becomes a
 * PositionEvent, and the batch is passed on. Provider, flush and status callbacks are ignored.
 */
package com.zalririx.sdk.internal

import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import com.zalririx.sdk.internal.domains.events.PositionEvent

internal class PositionLocationListener(private val positionSource: GpsLocationProvider) : LocationListener {
    override fun onLocationChanged(location: Location) {
        // A single update is wrapped in a one-element list, so both callbacks share one path.
        onLocationChanged(listOf(location))
    }

    override fun onLocationChanged(locations: List<Location>) {
        val positionEvents = locations.map { location -> PositionEvent.ofGpsProvider(location, positionSource.createLocationEvent(location), positionSource.locationVerifier) }
        // When no listener is set, the built events are discarded.
        positionSource.locationListener?.invoke(positionEvents)
    }

    override fun onProviderEnabled(provider: String) {}

    override fun onProviderDisabled(provider: String) {}

    override fun onFlushComplete(requestCode: Int) {}

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
}
