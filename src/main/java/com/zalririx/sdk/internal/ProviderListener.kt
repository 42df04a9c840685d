package com.zalririx.sdk.internal

internal typealias OperationReference = () -> Unit

/**
 * A source that tells when the device's location providers change, and can be stopped.
 */
interface ProviderListener {
    fun setCallback(function: () -> Unit)

    fun stop()
}
