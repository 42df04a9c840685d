package com.zalririx.sdk.internal

import android.content.Context
import androidx.work.WorkManager

/**
 * The module of the Android services: the main handler and the WorkManager.
 */
class CountContinuation {
    fun provideWorkManager(context: Context): WorkManager = WorkManager.getInstance(context)
}
