/*
 * Immutable pair of a FlushEventType and a TrackerId, compared by value.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.TrackerId

internal data class FlushResult2(
    val flushEventType: FlushEventType,
    val trackerId: TrackerId
)
