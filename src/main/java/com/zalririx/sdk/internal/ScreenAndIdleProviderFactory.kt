/*
 * Each get builds a new IdleAnalyticsMonitor holding two BroadcastActionObservers. One watches
 * screen on/off broadcasts and the other watches device idle mode changes. Both share the
 * application context, the SDK coroutine scope and one analytics event factory.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope

internal class ScreenAndIdleProviderFactory constructor(
    private val module: SdkServiceModule,
    private val contextProvider: ContextProvider,
    private val sdkScopeProvider: ScopedProvided<CoroutineScope>,
    private val idleAnalyticsDataEventCreatorProvider: ScopedProvided<IdleAnalyticsEventFactory>,
) : ScopedProvided<IdleAnalyticsMonitor> {

    override fun get(): IdleAnalyticsMonitor {
        // The provider must return an Android Context; otherwise this cast throws
        // ClassCastException.
        val context: Context = contextProvider.get() as Context
        val sdkScope = sdkScopeProvider.get()
        val analyticsEventFactory = idleAnalyticsDataEventCreatorProvider.get()

        val screenListener = BroadcastActionObserver(
            context = context,
            scope = sdkScope,
            observerType = "screen",
            intentActions = listOf(Intent.ACTION_SCREEN_OFF, Intent.ACTION_SCREEN_ON),
            idleAnalyticsObserver = analyticsEventFactory
        )

        val idleListener = BroadcastActionObserver(
            context = context,
            scope = sdkScope,
            observerType = "idle",
            intentActions = listOf(
                android.os.PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED,
                "android.os.action.LIGHT_DEVICE_IDLE_MODE_CHANGED",
            ),
            idleAnalyticsObserver = analyticsEventFactory
        )
        return IdleAnalyticsMonitor(listOf(screenListener, idleListener))
    }
}
