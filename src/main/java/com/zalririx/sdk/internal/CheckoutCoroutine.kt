/*
 * Closes the manager's current tracker processor with the given reason, or does nothing if there
 * is none.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.events.CheckoutReason

internal class CheckoutCoroutine(
    private val tracker: TrackersManager,
    val reason: CheckoutReason ) {
    suspend fun run() {
        tracker.trackerProcessor?.close(reason)
    }
}
