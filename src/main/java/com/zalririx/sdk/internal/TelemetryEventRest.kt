package com.zalririx.sdk.internal

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import com.zalririx.sdk.api.domains.Instant

/**
 * Telemetry record whose data field is carried as a plain String.
 */
@Serializable
internal data class TelemetryEventRest(
    val type: String,
    val createdAt: Instant,
    val data: String
) {
    /**
     * The decoder's form: bit 0 of seen marks type, bit 1 createdAt and bit 2 data. A field that
     * was not seen fails the decoding.
     */
    constructor(seen: Int, type: String?, createdAt: Instant?, data: String?) : this(
        type.takeIf { seen and 0b1 != 0 } ?: throw SerializationException("Field 'type' is required"),
        createdAt.takeIf { seen and 0b10 != 0 } ?: throw SerializationException("Field 'createdAt' is required"),
        data.takeIf { seen and 0b100 != 0 } ?: throw SerializationException("Field 'data' is required"),
    )
}
