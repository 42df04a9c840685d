/*
 * Parses and prints a tracker client option of the form <option name>:<strategy name>, where the
 * text after the first colon must exactly match a BackgroundHighAccuracyStrategyName constant, or
 * the result is null.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName

internal data class BackgroundHighAccuracyTrackerClientOption(val highAccuracyStrategyName: BackgroundHighAccuracyStrategyName) :
        TrackerClientOption(TrackerClientOption.OptionName.BACKGROUND_HIGH_ACCURACY_STRATEGY) {
    companion object {
        fun fromString(trackerClientOptionString: String): BackgroundHighAccuracyTrackerClientOption? {
            try {
                // With limit 2, only the first colon splits, so a value containing colons stays
                // whole; a string with no colon gives one part and returns null.
                val split = trackerClientOptionString.split(":", limit = 2)
                if (split.size == 2) {
                    val trackerClientOptionValue = split[1]
                    return BackgroundHighAccuracyTrackerClientOption(
                            BackgroundHighAccuracyStrategyName.valueOf(
                                    trackerClientOptionValue
                            )
                    )
                }
            } catch (e: Exception) {
            }
            return null
        }
    }

    override fun toString(): String {
        return "$optionName:$highAccuracyStrategyName"
    }
}
