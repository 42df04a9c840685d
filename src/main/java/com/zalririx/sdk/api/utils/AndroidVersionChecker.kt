/*
 * Answers Android version questions for the permission checkers; the Q result uses SDK_INT values
 * read when the object initialises.
 */
package com.zalririx.sdk.api.utils

import android.os.Build

internal object AndroidVersionChecker {

    fun deviceRunsAtLeastAndroidP() = true
    fun deviceRunsAtLeastAndroidQ() = runsAtLeastAndroidQFlag || runsAboveAndroidP

    private val runsAtLeastAndroidQFlag: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    private val runsAboveAndroidP = Build.VERSION.SDK_INT > Build.VERSION_CODES.P
}
