/*
 * Groups a position holder, server clock and scope with a switch callback and a detector job that
 * are assigned later. Reading the callback before it is set throws.
 */
package com.zalririx.sdk.internal

import kotlinx.coroutines.CoroutineScope

internal class StuckPositionHolder(
    val positionStuckDetector: PositionHolder,
    val serverClock: ServerClock,
    val sdkScope: CoroutineScope,
) {
    lateinit var switchPositionProviderTypeCallback: PositionProviderSwitcher
    var detectorJob: TrackingEventBuffer? = null
}
