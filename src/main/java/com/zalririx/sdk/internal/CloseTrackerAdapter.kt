/*
 * Adapts a block-based close action to CloseTracker, passing a no-op in place of a null callback
 * so the block always receives a function.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.tracking.NotReadyResolution

internal class CloseTrackerAdapter(val block: ((Boolean) -> Unit) -> Unit) : NotReadyResolution.CloseTracker() {
    override fun invoke(callback: ((Boolean) -> Unit)?) {
        block(callback ?: {})
    }
}
