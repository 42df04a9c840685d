/*
 * Serializable wrapper that holds a list of telemetry events under the key events.
 */
package com.zalririx.sdk.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class TelemetryEventsRest(val events: List<TelemetryEventRest>)
