/*
 * Waits one minute, then cancels and clears the pending timeout job and reports FUSED through
 * onFusing. If a location sink is set, it also sends that sink a locations event with timeout as
 * the reason.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.coroutines.delay
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Fuses after a timeout of one minute
 */
internal suspend fun FuseOwner.fuseAfterTimeout() {
    // If the coroutine is cancelled during this wait, delay throws and nothing below runs.
    delay(60_000L)
    timeoutJob?.cancel()
    timeoutJob = null
    onFusing(GpsFusionEvent.FUSED)

    val innerLocationSink = this.innerLocationSink
    if (innerLocationSink != null) {
        val payload = buildJsonObject {
            put("desiredStrategy", "fused")
            put("reason", "timeout")
        }
        innerLocationSink.onNewData(
            DataEvent("locations", payload, TrackingEventSource.APP, trackingContext.timestamp())
        )
    }
}
