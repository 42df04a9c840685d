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
}
