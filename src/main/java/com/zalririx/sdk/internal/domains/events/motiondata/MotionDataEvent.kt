/*
 * Bundles a motion-data window and a feature set into one tracking event attributed to the app
 * source. Both values are set once in the constructor and serialized under "window" and "features"
 * beside the base event's data.
 */
package com.zalririx.sdk.internal.domains.events.motiondata

import com.zalririx.sdk.internal.ServerClockReading
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("motionData")
internal class MotionDataEvent : TrackingEvent {
    @SerialName("window")
    val window: MotionDataWindow

    @SerialName("features")
    val features: MotionDataFeatures

    /**
     * The source is fixed to APP here, so callers supply only the window, features and timestamp.
     */
    constructor(
        window: MotionDataWindow,
        features: MotionDataFeatures,
        timestamp: ServerClockReading,
    ) : super(TrackingEventSource.APP, timestamp) {
        this.window = window
        this.features = features
    }
}
