/*
 * Reports whether location is usable. On Android P and later it asks the LocationManager about the
 * named provider. On older versions it ignores the provider name and reads the secure location
 * mode instead. There it returns false for off, sensors only and battery saving, and true
 * otherwise.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.location.LocationManager
import android.provider.Settings
import com.zalririx.sdk.api.utils.AndroidVersionChecker

object LocationUtils {
    const val LOCATION_MODE_OFF = 0
    fun isLocationProviderEnabled(expectedProvider: String, context: Context): Boolean {
        if (AndroidVersionChecker.deviceRunsAtLeastAndroidP()) {
            // If the service is missing or not a LocationManager, the safe cast yields null and
            // the result is false.
            return (context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)?.isProviderEnabled(
                expectedProvider
            )?: false
        }

        return try {
            // Example: on an older device in battery saving mode this returns false, even when the
            // caller asked about the network provider.
            when (val isGpsEnabled = Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)) {
                LOCATION_MODE_OFF,
                Settings.Secure.LOCATION_MODE_SENSORS_ONLY,
                Settings.Secure.LOCATION_MODE_BATTERY_SAVING -> {
                    Logger.debug("l9", "isAccuracyAppropriate(): false | MODE => $isGpsEnabled")
                    false
                }

                Settings.Secure.LOCATION_MODE_HIGH_ACCURACY -> {
                    Logger.debug("l9", "isAccuracyAppropriate(): true | MODE => $isGpsEnabled")
                    true
                }

                else -> {
                    // Any mode value not listed above also counts as enabled.
                    Logger.debug("l9", "isAccuracyAppropriate(): true default | MODE => $isGpsEnabled")
                    true
                }
            }
        } catch (e: Settings.SettingNotFoundException) {
            Logger.e("l9", "isAccuracyAppropriate(): error: ${e.message}", e)
            // if location mode is not found we assume the location accuracy is appropriate
            true
        }
    }
}
