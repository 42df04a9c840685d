package com.zalririx.sdk.internal

/**
 * The stored telemetry events under the name the flusher uses.
 */
internal typealias TelemetrySource = TelemetrySqliteAdapter
