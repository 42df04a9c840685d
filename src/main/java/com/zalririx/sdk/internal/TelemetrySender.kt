package com.zalririx.sdk.internal

/**
 * Sends stored telemetry to the SDK's server.
 */
internal interface TelemetrySender
