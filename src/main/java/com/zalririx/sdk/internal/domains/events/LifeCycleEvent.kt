/*
 * Defines the lifeCycle tracking event carrying one LifeCycleState; the constructor fixes the
 * source to TrackingEventSource.APP, so callers give only state and timestamp.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.ServerClockReading
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Reports a change of the app's life cycle state; its source is always the app.
 */
@Serializable
@SerialName("lifeCycle")
internal class LifeCycleEvent : TrackingEvent {
    /**
     * Serialized under the key state rather than the property name.
     */
    @SerialName("state")
    val lifeCycleState: LifeCycleState

    constructor(
        lifeCycleState: LifeCycleState,
        timestamp: ServerClockReading
    ) : super(TrackingEventSource.APP, timestamp) {
        this.lifeCycleState = lifeCycleState
    }

    /**
     * Constants serialize as their lowercase SerialName, so renaming a constant keeps the wire
     * form.
     */
    @Serializable
    enum class LifeCycleState {
        @SerialName("activated")
        ACTIVATED,

        @SerialName("passivated")
        PASSIVATED,

        @SerialName("started")
        STARTED,

        @SerialName("crashed")
        CRASHED
    }

    /**
     * Shows only the state, not the source or timestamp.
     */
    override fun toString(): String {
        return "LifeCycleEvent(lifeCycleState=$lifeCycleState)"
    }
}
