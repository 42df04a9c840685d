package com.zalririx.sdk.internal

/**
 * One row of the tracking_events table.
 */
internal data class TrackingEvents(
    val _id: Long,
    val trackerId: String,
    val event_type: String,
    val event_json: String,
)
