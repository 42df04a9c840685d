package com.zalririx.sdk.internal

/**
 * Told the whole set of current warnings each time the [WarningManager] changes it.
 */
fun interface WarningListener {
    fun onWarningsUpdated(warnings: Set<Any>)
}
