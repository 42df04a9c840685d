/*
 * Converts a checkout warning interval between a Duration and the text form <option
 * name>:<milliseconds>, logging a debug message instead of throwing when the text cannot be
 * parsed.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.internal.Logger2

data class CheckoutWarningIntervalClientOption(val checkoutWarningInterval: Duration) :
        TrackerClientOption(OptionName.CHECKOUT_WARNING_INTERVAL) {
    companion object {
        const val TAG = "CheckoutWarningIntervalClientOption"
        fun fromString(trackerClientOptionString: String): CheckoutWarningIntervalClientOption? {
            val split = trackerClientOptionString.split(":", limit = 2)
            if (split.size == 2) {
                val checkoutWarningIntervalString = split.get(1)
                try {
                    // The value is parsed as an Int before widening to Long, so "x:90000" gives
                    // 90000 ms, while text outside the Int range throws NumberFormatException and
                    // yields null.
                    val millis = Duration.ofMillis(checkoutWarningIntervalString.toInt().toLong())
                    return CheckoutWarningIntervalClientOption(millis)
                } catch (e: NumberFormatException) {
                    Logger2.debug(TAG, "Number format exception ${e}")
                }
            } else {
                Logger2.debug(TAG, "Failed to parse ${split}")
            }
            return null
        }
    }

    override fun toString(): String {
        return "$optionName:${checkoutWarningInterval.toMillis()}"
    }
}
