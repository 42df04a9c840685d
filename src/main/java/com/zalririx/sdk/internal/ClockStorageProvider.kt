/*
 * Supplies TestContextProvider objects on demand: each get() asks the server clock, shared
 * preferences and context providers for their values and passes them, in that order, to a newly
 * constructed TestContextProvider.
 */
package com.zalririx.sdk.internal

import android.content.SharedPreferences
import app.provider.ScopedProvided as b_2

internal class ClockStorageProvider(
    private val config: PlaceholderMarker,
    private val serverClockProvider: b_2<ServerClock>,
    private val sharedPreferencesProvider: b_2<SharedPreferences>,
    private val contextProvider: ContextProvider,
) : b_2<TestContextProvider> {
    override fun get(): TestContextProvider {
        return config.run {
            TestContextProvider(
                serverClockProvider.get(),
                sharedPreferencesProvider.get(),
                contextProvider.get(),
            )
        }
    }
}
