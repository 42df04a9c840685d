package com.zalririx.sdk.internal

import com.squareup.sqldelight.Transacter

/**
 * The SDK's SQLDelight database: trackers, their tracking events and telemetry events.
 */
internal interface TransactionRunner : Transacter {
    val journeyQueries: TelemetryEventQueries
    val tripQueries: TrackingEventQueries
    val companionQueries: LocalTrackerQueries
}
