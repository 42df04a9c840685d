/*
 * Declares an internal scheduler class built from a WorkManager.
 */
package com.zalririx.sdk.internal

import androidx.work.WorkManager

internal class BackgroundWorkScheduler(
    workManager: WorkManager,
)
