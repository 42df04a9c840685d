package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.ServerClockReading
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Battery levels count as equal when they differ by at most 0.0099: 0.500 and 0.505 match (0.5 ≤
 * 0.99), while 0.50 and 0.52 do not (2 > 0.99).
 */
@Serializable
@SerialName("power")
internal class PowerEvent : TrackingEvent {
    /**
     * Battery level of the phone.
     */
    @SerialName("batteryLevel")
    val batteryLevel: Float

    /**
     * Indicates if the phone is being charged.
     */
    @SerialName("plugged")
    val plugged: Boolean

    /**
     * Has the battery saver mode activated.
     */
    @SerialName("savingMode")
    val savingMode: Boolean

    constructor(
        batteryLevel: Float,
        plugged: Boolean,
        savingMode: Boolean,
        timestamp: ServerClockReading
    ) : super(TrackingEventSource.APP, timestamp) {
        this.batteryLevel = batteryLevel
        this.plugged = plugged
        this.savingMode = savingMode
    }

    //Relaxed equality: compares only the content of two instances,
    //disregarding the timestamp or the clock source.
    override fun equals(other: Any?): Boolean {
        // compare with 2 decimal precision
        return other != null &&
                other is PowerEvent &&
                ((Math.abs(batteryLevel - other.batteryLevel) * 100) <= 0.99) &&
                plugged == other.plugged &&
                savingMode == other.savingMode
    }

    /**
     * Timestamp and clock fields are left out, as in equals.
     */
    override fun toString(): String {
        return "PowerEvent{" +
                "batteryLevel=" + batteryLevel +
                ", plugged=" + plugged +
                ", savingMode=" + savingMode +
                '}'
    }
}
