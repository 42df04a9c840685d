/*
 * Sealed resolution type whose CloseTracker subclasses supply an invoke operator with an optional
 * Boolean callback.
 */
package com.zalririx.sdk.api.domains.tracking

sealed class NotReadyResolution {
    abstract class CloseTracker : NotReadyResolution() {
        /** Closes the tracker. */
        abstract operator fun invoke(callback: ((Boolean) -> Unit)? = null)
    }
}
