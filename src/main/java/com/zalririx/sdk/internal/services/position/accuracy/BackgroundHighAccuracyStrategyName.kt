/*
 * Names the background high-accuracy strategies, with a default chosen from the device brand.
 */
package com.zalririx.sdk.internal.services.position.accuracy

import android.os.Build

internal enum class BackgroundHighAccuracyStrategyName {
    LIMITED,
    DISABLED,
    REPEATING,
    ;

    companion object {

        /**
         * Evaluated once, when the companion loads: a Build.BRAND of exactly "HUAWEI"
         * (case-sensitive) gives DISABLED, and any other brand gives REPEATING.
         */
        val default: BackgroundHighAccuracyStrategyName =
            if (Build.BRAND == "HUAWEI") {
                DISABLED
            } else {
                REPEATING
            }
    }
}
