/*
 * Refresh clears the stored motion data version on the IO dispatcher, and the enabled check
 * delegates to CurrentMotionDataVersionCheck over the same preferences store.
 */
package com.zalririx.sdk.internal

import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps the motion data version in the SDK's preferences.
 */
internal class MotionDataVersionRepositoryImpl(private val store: SdkPreferencesStore) : MotionDataVersionRepository {

    @JvmField
    val preferences: SharedPreferences = store.sharedPreferences

    override suspend fun refresh() {
        withContext(Dispatchers.IO) {
            ClearMotionDataVersion(store, null).invokeSuspend(Unit)
        }
    }

    override suspend fun isProcessedMotionDataEnabled(): Boolean = CurrentMotionDataVersionCheck(store)()
}
