/*
 * Holds one telemetry event row, with value equality over all four fields and a multi-line
 * toString for logging.
 */
package com.zalririx.sdk.internal

class TelemetryEvent2(
    val eventId: Long,
    val type: String,
    val createdAt: Long,
    val data_: String
) {
    override fun toString(): String {
        // trimMargin strips everything up to each leading bar and drops the blank first and last
        // lines.
        return """
  |Telemetry_events [
  |  _id: $eventId
  |  type: $type
  |  createdAt: $createdAt
  |  data_: $data_
  |]
  """.trimMargin()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TelemetryEvent2) return false

        if (eventId != other.eventId) return false
        if (type != other.type) return false
        if (createdAt != other.createdAt) return false
        if (data_ != other.data_) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same four fields that equals compares, with the usual multiplier 31, so
        // equal events hash alike.
        var result = eventId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + data_.hashCode()
        return result
    }
}
