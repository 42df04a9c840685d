package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.TrackerId

// Event to signal that flushing should stop for the given tracker.
internal data class StopFlushing(val trackerId: TrackerId?) : Observer {
}
