/*
 * Checks whether the stored motion data version equals one exact string; a missing key reads as
 * null and so gives false.
 */
package com.zalririx.sdk.internal

internal class CurrentMotionDataVersionCheck(private val preferences: SdkPreferencesStore) {
    suspend operator fun invoke(): Boolean {
        val version = preferences.sharedPreferences.getString("current_motion_data_version", null)
        return version == "0.0.5"
    }
}
