/*
 * Builds the serializable "activity" tracking event, which holds one confidence value per motion
 * type, each 0 until set. It is created with a source and a server-clock timestamp, and its fields
 * can change only through setActivity because their setters are private. Each setActivity call
 * writes just the field matching the activity's type, so several calls can fill several fields.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.ServerClockReading
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.google.android.gms.location.DetectedActivity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("activity")
internal class ActivityEvent : TrackingEvent {
    constructor(
        source: TrackingEventSource,
        timestamp: ServerClockReading,
    ) : super(source, timestamp)

    @SerialName("inVehicle")
    var inVehicle = 0
        private set

    @SerialName("onBicycle")
    var onBicycle = 0
        private set

    @SerialName("onFoot")
    var onFoot = 0
        private set

    @SerialName("walking")
    var walking = 0
        private set

    @SerialName("running")
    var running = 0
        private set

    @SerialName("still")
    var still = 0
        private set

    @SerialName("unknown")
    var unknown = 0
        private set

    fun setActivity(detectedActivity: DetectedActivity) {
        val confidence = detectedActivity.confidence
        // Example: WALKING with confidence 80 sets walking to 80 and leaves the other fields
        // alone; a second WALKING call overwrites that value.
        when (detectedActivity.type) {
            DetectedActivity.IN_VEHICLE -> inVehicle = confidence
            DetectedActivity.ON_BICYCLE -> onBicycle = confidence
            DetectedActivity.ON_FOOT -> onFoot = confidence
            DetectedActivity.WALKING -> walking = confidence
            DetectedActivity.RUNNING -> running = confidence
            DetectedActivity.STILL -> still = confidence
            DetectedActivity.UNKNOWN -> unknown = confidence
            else -> Unit // other types, e.g. DetectedActivity.TILTING, are ignored
        }
    }
}
