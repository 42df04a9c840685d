/*
 * Implements PositionListener with a callback that does nothing, for places that need a listener
 * but want every position event dropped.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.events.PositionEvent

/** Listener that ignores all position events. */
internal class EmptyPositionEventListener : PositionListener {
    override fun onPositionEvent(
        positionEvent: PositionEvent,
        currentPositionProviderType: PositionCallback,
    ) {
    }
}
