package com.zalririx.sdk.internal

import app.provider.ScopedProvided
import javax.inject.Provider
import java.util.UUID

internal class DeviceIdProvider(
    private val module: SdkServiceModule,
    private val deviceIdRepositoryProvider: Provider<DeviceIdRepository>,
) : ScopedProvided<String> {

    override fun get(): String {
        // The repository must be a DeviceIdStore; the id is read straight from its preferences
        // under a fixed key.
        val store = deviceIdRepositoryProvider.get() as DeviceIdStore
        // A missing or blank stored id is replaced by a freshly generated one
        return store.preferences.getString("zalririx-sdk-deviceId", null)?.takeUnless { it.isBlank() }
            ?: UUID.randomUUID().toString().also { deviceId ->
                store.saveDeviceId(deviceId)
            }
    }
}
