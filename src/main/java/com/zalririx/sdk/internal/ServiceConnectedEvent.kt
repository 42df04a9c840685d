/*
 * A CheckInMarker event carrying the connected TrackingServiceImpl; its toString labels it
 * ServiceConnected.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.services.tracking.TrackingServiceImpl

data class ServiceConnectedEvent(val trackingService: TrackingServiceImpl) : CheckInMarker {
    override fun toString(): String = "ServiceConnected(trackingService=$trackingService)"
}
