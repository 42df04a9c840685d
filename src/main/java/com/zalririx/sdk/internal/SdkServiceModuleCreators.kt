package com.zalririx.sdk.internal

import android.content.SharedPreferences
import retrofit2.Retrofit

/**
 * The stores and adapters that the module's providers build from one dependency each.
 */
internal fun SdkServiceModule.create(sharedPreferences: SharedPreferences): DeviceIdStore = DeviceIdStore(sharedPreferences)

internal fun SdkServiceModule.create(retrofit: Retrofit): TelemetryUploader = TelemetryUploader(retrofit)
