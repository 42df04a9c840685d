/*
 * Suspends the caller for 100 milliseconds without blocking its thread.
 */
package com.zalririx.sdk.internal

import kotlinx.coroutines.delay

internal class DelayCoroutine {
    suspend operator fun invoke() {
        delay(100L)
    }
}
