/*
 * Reports the device's power, lock-screen, app-standby and background-restriction state for the
 * running app. Four system services are looked up once, when the inspector is built, and each
 * query then reads live state at call time. The two name methods turn platform integer constants
 * into readable labels and fall back to the raw number as text.
 */
package com.zalririx.sdk.internal

import android.app.ActivityManager
import android.app.KeyguardManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Build
import android.os.PowerManager
import androidx.annotation.RequiresApi

internal class DeviceStateInspector(private val context: Context) {
    /**
     * The casts are non-null, so if the context returns no service, construction fails here rather
     * than at a later query.
     */
    private val powerManager: PowerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
    private val keyguardManager: KeyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    private val usageStatsManager: UsageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
    private val activityManager: ActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    fun isIgnoringBatteryOptimizations(): Boolean {
        // Passes this app's own package name, so the answer covers only this app's exemption from
        // battery optimizations.
        return powerManager.isIgnoringBatteryOptimizations(context.packageName)
    }

    fun isInteractive(): Boolean {
        return powerManager.isInteractive
    }

    fun isKeyguardLocked(): Boolean {
        return keyguardManager.isKeyguardLocked
    }

    /**
     * The annotation only flags calls below API 23 during lint and gives no runtime guard, so
     * callers must check the SDK level first.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun isDeviceIdleMode(): Boolean {
        return powerManager.isDeviceIdleMode
    }

    /**
     * Like getLocationPowerSaveModeName, this needs API 28, and the caller has to check the level
     * first.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    fun isBackgroundRestricted(): Boolean {
        return activityManager.isBackgroundRestricted
    }

    fun getStandbyBucketName(): String {
        // A bucket value not matched below comes back as its decimal integer, so the result always
        // holds some text.
        return when (val standbyBucket = usageStatsManager.appStandbyBucket) {
            UsageStatsManager.STANDBY_BUCKET_ACTIVE -> "STANDBY_BUCKET_ACTIVE"
            UsageStatsManager.STANDBY_BUCKET_WORKING_SET -> "STANDBY_BUCKET_WORKING_SET"
            UsageStatsManager.STANDBY_BUCKET_FREQUENT -> "STANDBY_BUCKET_FREQUENT"
            UsageStatsManager.STANDBY_BUCKET_RARE -> "STANDBY_BUCKET_RARE"
            UsageStatsManager.STANDBY_BUCKET_RESTRICTED -> "STANDBY_BUCKET_RESTRICTED"
            else -> standbyBucket.toString()
        }
    }

    @RequiresApi(Build.VERSION_CODES.P)
    fun getLocationPowerSaveModeName(): String {
        // A mode not matched below is returned as its number in text, in the same way as
        // getStandbyBucketName.
        return when (val locationPowerSaveMode = powerManager.locationPowerSaveMode) {
            PowerManager.LOCATION_MODE_NO_CHANGE -> "NO_CHANGE"
            PowerManager.LOCATION_MODE_GPS_DISABLED_WHEN_SCREEN_OFF -> "GPS_DISABLED_WHEN_SCREEN_OFF"
            PowerManager.LOCATION_MODE_ALL_DISABLED_WHEN_SCREEN_OFF -> "ALL_DISABLED_WHEN_SCREEN_OFF"
            PowerManager.LOCATION_MODE_FOREGROUND_ONLY -> "FOREGROUND_ONLY"
            PowerManager.LOCATION_MODE_THROTTLE_REQUESTS_WHEN_SCREEN_OFF -> "THROTTLE_REQUESTS_WHEN_SCREEN_OFF"
            else -> locationPowerSaveMode.toString()
        }
    }
}
