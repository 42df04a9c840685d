/*
 * Creates a fresh preferences store on each get, giving it the shared preferences and the
 * dispatcher provider that its two providers return.
 */
package com.zalririx.sdk.internal

import android.content.SharedPreferences
import app.provider.ScopedProvided

internal class PreferencesStoreProvider(
    private val module: SdkServiceModule,
    private val preferencesProvider: ScopedProvided<SharedPreferences>,
    private val dispatcherProvider: DispatcherProviderFactory
) : ScopedProvided<SdkPreferencesStore> {

    override fun get(): SdkPreferencesStore {
        return SdkPreferencesStore(
            sharedPreferences = preferencesProvider.get(),
            dispatcherProvider = dispatcherProvider.get()
        )
    }
}
