package com.zalririx.sdk.internal

/**
 * Gives the SDK's [DispatcherProvider]; one for the whole SDK.
 */
class DispatcherProviderFactory {
    private val dispatcherProvider by lazy { DispatcherProvider() }

    fun get(): DispatcherProvider = dispatcherProvider
}
