/*
 * Sends one fixed set of warning events into the journey tracker's warning channel, as a single
 * channel element.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.events.WarningEvent

internal class ChannelSender(
    private val flow: JourneyTrackingImpl,
    private val events: Set<WarningEvent>,
) {
    suspend fun send() {
        flow.warningChannel.send(events)
    }
}
