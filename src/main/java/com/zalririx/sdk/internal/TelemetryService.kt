package com.zalririx.sdk.internal

/**
 * The telemetry store under the name the tracking session uses.
 */
internal typealias TelemetryService = TelemetryRepository
