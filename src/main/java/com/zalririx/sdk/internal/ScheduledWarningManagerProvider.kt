/*
 * Builds a new ScheduledWarningManager on every get from the warning manager, ticker, scope and
 * dispatcher provider that the other providers return.
 */
package com.zalririx.sdk.internal

import app.provider.ScopedProvided
import kotlinx.coroutines.CoroutineScope

internal class ScheduledWarningManagerProvider(
    private val module: SdkServiceModule,
    private val warningManagerProvider: ScopedProvided<*>,
    private val tickerProvider: ScopedProvided<*>,
    private val sdkScopeProvider: ScopedProvided<*>,
    private val dispatcherProviderSource: DispatcherProviderFactory
) : ScopedProvided<Any> {
    override fun get(): Any {
        // Each cast is unchecked and throws ClassCastException if a provider returns a different
        // type.
        return ScheduledWarningManager(
            warningManagerProvider.get() as WarningManager,
            tickerProvider.get() as Ticker,
            sdkScopeProvider.get() as CoroutineScope,
            dispatcherProviderSource.get() as DispatcherProvider)
    }
}
