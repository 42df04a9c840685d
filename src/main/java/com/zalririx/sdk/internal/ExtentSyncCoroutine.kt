/*
 * Calls the parent's retryWithDelay with 3 and a PositionStatusContinuation built from the parent
 * and the calling scope.
 */
package com.zalririx.sdk.internal

import kotlinx.coroutines.CoroutineScope

internal class ExtentSyncCoroutine(
    private val parent: PositionMonitorImpl
) {

    suspend fun CoroutineScope.syncExtent() {
        with(parent) {
            retryWithDelay(3, PositionStatusContinuation(this, this@syncExtent, null))
        }
    }
}
