/*
 * Represents a serialized position tracking event built from a device fix. The ofGpsProvider
 * factory turns an Android Location into an event stamped with the app as source. normalize copies
 * the event into the form shown by the second constructor: the provider is dropped, a mock
 * provider becomes the simulated flag, and producedByAccessory is set to false. Latitude and
 * longitude are read back from the GeoJSON point's coordinates, and distanceBetween uses them.
 */
package com.zalririx.sdk.internal.domains.events

import android.location.Location
import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.internal.domains.LocationProvider
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.ServerClockReading
import com.zalririx.sdk.internal.LocationVerifier
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("position")
internal class PositionEvent : TrackingEvent {

    /**
     * Coordinates are in GeoJSON order, so index 0 is longitude and index 1 is latitude, matching
     * GeoJsonPoint.create(longitude, latitude) in the factory.
     */
    @Contextual
    @SerialName("position")
    val position: GeoJsonPoint

    /**
     * The mechanism by which the location has been produced
     */
    @SerialName("provider")
    val provider: LocationProvider?

    /**
     * The estimated horizontal accuracy of this location, radial, in meters.
     */
    @SerialName("accuracy")
    val accuracy: Float

    /**
     * Get the altitude if available, in meters above the WGS 84 reference
     * ellipsoid.
     */
    @SerialName("altitude")
    val altitude: Double?

    /**
     * Get the estimated altitude accuracy of this location, in meters.
     */
    @SerialName("altitudeAccuracy")
    val altitudeAccuracy: Float?

    @SerialName("simulated")
    val simulated: Boolean?

    @SerialName("producedByAccessory")
    val producedByAccessory: Boolean?

    constructor(
        position: GeoJsonPoint,
        provider: LocationProvider?,
        accuracy: Float,
        altitude: Double?,
        altitudeAccuracy: Float?,
        timestamp: ServerClockReading,
    ) : super(TrackingEventSource.APP, timestamp) {
        this.position = position
        this.provider = provider
        this.accuracy = accuracy
        this.altitude = altitude
        this.altitudeAccuracy = altitudeAccuracy
        // Freshly built events leave these flags null; only the copying constructor used by
        // normalize fills them in.
        this.simulated = null
        this.producedByAccessory = null
    }

    constructor(event: PositionEvent) : super(
        event.source,
        event.timestamp,
        event.clockSource,
        event.deviceTimestamp,
    ) {
        position = event.position
        accuracy = event.accuracy
        altitude = event.altitude
        altitudeAccuracy = event.altitudeAccuracy
        // Provider is cleared in the copy, so isLocationMocked on a normalized event is false; the
        // mock information survives only in simulated.
        provider = null
        // True only for a MOCK provider; a null or any other provider gives false.
        simulated = LocationProvider.MOCK == event.provider
        producedByAccessory = false
    }

    val latitude: Double
        get() = position.coordinates()[1]
    val longitude: Double
        get() = position.coordinates()[0]


    companion object {

        /**
         * Get a position event from the internal location
         */
        @JvmStatic
        fun ofGpsProvider(location: Location, timestamp: ServerClockReading, locationVerifier: LocationVerifier): PositionEvent {
             // Altitude and vertical accuracy become null when the Location reports it has no such
             // value.
             return PositionEvent(
                    position = GeoJsonPoint.create(location.longitude, location.latitude),
                    provider = LocationVerifier.getLocationProvider(location),
                    accuracy = location.accuracy,
                    altitude = if (location.hasAltitude()) location.altitude else null,
                    altitudeAccuracy = if (location.hasVerticalAccuracy()) location.verticalAccuracyMeters else null,
                    timestamp = timestamp
            )
        }
    }

    fun distanceBetween(endPoint: PositionEvent): Float {
        // Location.distanceBetween writes the distance in meters into results[0], so a one-element
        // array is enough.
        val results = FloatArray(1)
        Location.distanceBetween(latitude, longitude, endPoint.latitude, endPoint.longitude, results)
        return results[0]
    }

    val isLocationMocked: Boolean
        get() = when (provider) {
            LocationProvider.MOCK -> true
            else -> false
        }

    fun normalize(): PositionEvent {
        return PositionEvent(this)
    }
}
