package com.zalririx.sdk.internal

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps the tracking token in the app's no-backup files folder.
 */
internal class TrackingTokenStore(val context: Context) {

    /**
     * The stored token, or null when none could be read.
     */
    suspend fun getToken(): String? = withContext(Dispatchers.IO) {
        TrackingTokenReader(this@TrackingTokenStore, null).invokeSuspend(Unit) as String?
    }

    /**
     * Stores the token of the tracker being created, in the file that getToken reads.
     */
    suspend fun assignId(token: String) {
        withContext(Dispatchers.IO) {
            TrackingTokenWriter(this@TrackingTokenStore, token, null).invokeSuspend(Unit)
        }
    }
}
