/*
 * Watches non-GPS positions for a stuck reading and falls back to GPS when one is found. Each
 * non-GPS event is compared with the previous one kept in the shared PositionHolder, and the
 * holder's index counts consecutive matches. When that count reaches the threshold, a "locations"
 * event asking for gps is buffered, the provider is switched to GPS and a coroutine running
 * fuseAfterTimeout is launched. When a GPS event arrives, that coroutine is cancelled and the
 * provider is switched back to fused, with a matching event buffered.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlin.math.abs

internal class PositionStuckListener(
    private val eventBuffer: TrackingEventBuffer?,
    private val positionStuckDetector: PositionHolder,
    private val serverClock: ServerClock,
    private val sdkScope: CoroutineScope,
    private val switchPositionProviderTypeCallback: (PositionCallback) -> Unit
) : PositionListener {

    /**
     * The holder comes from outside, so any event and count it still carries are cleared before
     * the first comparison.
     */
    init {
        positionStuckDetector.event = null
        positionStuckDetector.index = 0
    }

    private var job: Job? = null

    /**
     * The provider type of the current event picks the branch: GPS ends the fallback, and anything
     * else is checked for being stuck.
     */
    override fun onPositionEvent(positionEvent: PositionEvent, currentPositionProviderType: PositionCallback) {
        if (currentPositionProviderType == PositionCallback.GPS) {
            // a GPS position was received, so switch back to fused
            job?.cancel()
            // Cleared so that timeoutJob reports no pending fallback after GPS has arrived.
            job = null
            switchPositionProviderTypeCallback(PositionCallback.FUSED)

            // When the buffer is null, no event is recorded, but the switch to fused still
            // happens.
            eventBuffer?.pushEvent(
                DataEvent(
                    "locations",
                    buildJsonObject {
                        put("desiredStrategy", "fused")
                        put("reason", "gpsPositionReceived")
                    },
                    TrackingEventSource.APP,
                    serverClock.currentTime()
                )
            )
        } else {

            // The new event always replaces the stored one, so the next event is compared with
            // this one.
            val lastMeasurement = positionStuckDetector.event
            positionStuckDetector.event = positionEvent
            // The first event has nothing to compare with. It only raises the count, from 0 to 1
            // after init, and returns before the threshold check.
            if (lastMeasurement == null) {
                positionStuckDetector.index++
                return
            } else {
                val currentPoint = lastMeasurement.position
                val nextPoint = positionEvent.position

                // Both points need exactly two coordinates, read as [longitude, latitude]. Any
                // other shape resets the count.
                if (currentPoint.coordinates().size == 2 && nextPoint.coordinates().size == 2) {
                    val currentLon = currentPoint.coordinates()[0]
                    val currentLat = currentPoint.coordinates()[1]

                    val nextLon = nextPoint.coordinates()[0]

                    val latDiff = abs(currentLat - nextPoint.coordinates()[1])
                    val lonDiff = abs(currentLon - nextLon)

                    // Both axes must move by at most 0.0001 to count as the same spot. For
                    // example, latitude 48.10000 to 48.10005 differs by 0.00005, which counts.
                    if (latDiff <= SIGNIFICANT_COORDS && lonDiff <= SIGNIFICANT_COORDS) {

                        // Only a strictly larger accuracy value raises the count. An equal or
                        // smaller value resets it. Trace after init: e1 gives 1, e2 at the same
                        // spot with a larger value gives 2, e3 likewise gives 3, and the fallback
                        // triggers.
                        if (positionEvent.accuracy > lastMeasurement.accuracy) {
                            positionStuckDetector.index++
                        } else {
                            // only sequential accuracy decreases are counted
                            positionStuckDetector.index = 0
                        }
                    } else {
                        // the position moved, so it is not stuck
                        positionStuckDetector.index = 0
                    }
                } else {
                    positionStuckDetector.index = 0
                }
            }
            // The count is not reset here when the fallback triggers.
            if (positionStuckDetector.index >= NUMBER_OF_SAME_POSITION) {

                eventBuffer?.pushEvent(
                    DataEvent(
                        subtype = "locations",
                        data = buildJsonObject {
                            put("desiredStrategy", JsonPrimitive("gps"))
                        },
                        source = TrackingEventSource.APP,
                        timestamp = serverClock.currentTime()
                    )
                )
                switchPositionProviderTypeCallback(PositionCallback.GPS)
                // Runs in the SDK scope. The reference is kept so that a later GPS event can
                // cancel it.
                job = sdkScope.launch { fuseAfterTimeout() }
            }
        }
    }

    /**
     * The GPS fallback's job, its event buffer and its clock, under the names that
     * fuseAfterTimeout uses.
     */
    var timeoutJob: Job?
        get() = job
        set(value) {
            // Lets fuseAfterTimeout replace or clear the stored job.
            job = value
        }

    val innerLocationSink: TrackingEventBuffer? get() = eventBuffer

    val trackingContext: ServerClock get() = serverClock

    /**
     * Switches to whichever provider type the fusion event carries.
     */
    fun onFusing(event: GpsFusionEvent) = switchPositionProviderTypeCallback(event.providerType)

    companion object {
        // The count of the holder's index at which the switch to GPS is triggered.
        private const val NUMBER_OF_SAME_POSITION = 3
        // The largest per-axis coordinate difference still treated as no movement.
        private const val SIGNIFICANT_COORDS = 0.0001
    }

}

/**
 * The position listener whose GPS fallback fuseAfterTimeout ends.
 */
internal typealias FuseOwner = PositionStuckListener

/**
 * Forwards a tracking event unchanged to pushEvent.
 */
internal fun TrackingEventBuffer.onNewData(event: TrackingEvent) = pushEvent(event)

/**
 * Another name for currentTime on the server clock.
 */
internal fun ServerClock.timestamp(): ServerClockReading = currentTime()
