/*
 * Builds a TimedAndroidManager on each get call from the SDK coroutine scope and the device state
 * inspector given by their providers.
 */
package com.zalririx.sdk.internal

import kotlinx.coroutines.CoroutineScope
import app.provider.ScopedProvided

internal class TimedAndroidManagerProvider(
    private val module: SdkServiceModule,
    private val sdkScopeProvider: ScopedProvided<CoroutineScope>,
    private val androidManagerProvider: ScopedProvided<DeviceStateInspector>
) : ScopedProvided<TimedAndroidManager> {

    override fun get(): TimedAndroidManager {
        val sdkScope = sdkScopeProvider.get()
        val androidManager = androidManagerProvider.get()
        return TimedAndroidManager(sdkScope, androidManager)
    }
}
