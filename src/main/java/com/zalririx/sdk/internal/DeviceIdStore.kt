package com.zalririx.sdk.internal

import android.content.SharedPreferences

internal class DeviceIdStore(private val sharedPreferences: SharedPreferences) : S3 {
    /**
     * apply writes asynchronously. Passing null removes the key.
     */
    fun saveDeviceId(deviceId: String?) {
        sharedPreferences.edit()
            .putString("zalririx-sdk-deviceId", deviceId)
            .apply()
    }

    /**
     * The preferences that hold the device id.
     */
    val preferences: SharedPreferences
        get() = sharedPreferences

    /**
     * The stored device id, or null when none is stored.
     */
    fun getDeviceId(): String? = sharedPreferences.getString("zalririx-sdk-deviceId", null)
}

/**
 * Where the SDK keeps its device id.
 */
internal typealias DeviceIdRepository = DeviceIdStore
