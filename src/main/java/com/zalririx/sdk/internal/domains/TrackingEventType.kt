/*
 * Kinds of tracking event, from positions and activity to ticket changes, power, connectivity,
 * heartbeats, clock info, beacon scans and data, each tied to a camelCase wire name.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName

/**
 * Constant names are upper snake case while wire names are camelCase, so TICKET_OPENED travels as
 * ticketOpened and LIFE_CYCLE as lifeCycle.
 */
internal enum class TrackingEventType {
    @SerialName("position")
    POSITION,

    @SerialName("activity")
    ACTIVITY,

    @SerialName("warning")
    WARNING,

    @SerialName("checkout")
    CHECKOUT,

    @SerialName("closed")
    CLOSED,

    @SerialName("ticketClosed")
    TICKET_CLOSED,

    @SerialName("ticketOpened")
    TICKET_OPENED,

    @SerialName("syncFailure")
    SYNC_FAILURE,

    @SerialName("power")
    POWER,

    @SerialName("connectivity")
    CONNECTIVITY,

    @SerialName("heartbeat")
    HEARTBEAT,

    @SerialName("lifeCycle")
    LIFE_CYCLE,

    @SerialName("clockInfo")
    CLOCK_INFO,

    @SerialName("beaconScan")
    BEACON_SCAN,

    @SerialName("data")
    DATA,
}
