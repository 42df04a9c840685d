/*
 * Builds a device id store by reading shared preferences from its scoped source and handing them
 * to the service module's factory.
 */
package com.zalririx.sdk.internal

import android.content.SharedPreferences
import app.provider.ScopedProvided

internal class DeviceIdStoreProvider(
    private val factory: SdkServiceModule,
    private val sharedPreferencesSource: ScopedProvided<SharedPreferences>
) : ScopedProvided<DeviceIdStore> {

    /**
     * The source and factory are called again on every get.
     */
    override fun get(): DeviceIdStore = factory.create(sharedPreferencesSource.get())
}
