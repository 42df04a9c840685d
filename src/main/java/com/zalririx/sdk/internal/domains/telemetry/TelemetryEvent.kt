package com.zalririx.sdk.internal.domains.telemetry

import com.zalririx.sdk.api.domains.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Model representing a telemetry event.
 *
 * [createdAt] The moment the event was created
 * [type] The type of the event
 * [data] A map containing key/value pairs depending on the event.
 *
 */

data class TelemetryEvent(val type: String, val createdAt: Instant, val data: Map<String, String>) {

    @Serializable
    enum class Type {
        @SerialName("bootstrapCheck") BootstrapCheck,
        @SerialName("checkInBegin") CheckInBegin,
        @SerialName("checkInRetry") CheckInRetry,
        @SerialName("checkInFailed") CheckInFailed,
        @SerialName("checkInSuccess") CheckInSuccess,
        @SerialName("checkOutBegin") CheckOutBegin,
        @SerialName("checkOutEnd") CheckOutEnd,
        @SerialName("trackerResume") TrackerResume,
        /**
         * The serialized name "serviceStarted" differs from the constant name, so the serialized
         * form is the one to use.
         */
        @SerialName("serviceStarted") ServiceStart,
        /**
         * Platform-specific events carry an "android:" prefix in their type string.
         */
        @SerialName("android:positionMonitorFailure") PositionMonitorFailure,
        @SerialName("android:stateMachine") StateMachine,
    }

    // Uses the serialized name of the given type as the event type
    constructor(type: Type, createdAt: Instant, data: Map<String, String>) : this(type.serializedName(), createdAt, data)

    companion object {
        // Keys used in the data map of events.
        const val INIT_TIME = "initTime"
        const val PROCESS_TIME = "processTime"
        const val RESULT = "result"
        const val MESSAGE = "message"
        const val ERROR = "error"
        const val REASON = "reason"
        const val ATTEMPT = "attempt"

        // Serialized name of the enum value, taken from its JSON form without the surrounding quotes
        private fun Type.serializedName() =
            Json.encodeToString(Type.serializer(), this).trim('"')
    }

}
