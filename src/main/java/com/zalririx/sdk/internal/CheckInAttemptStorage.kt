package com.zalririx.sdk.internal

import android.content.Context
import app.provider.ScopedProvided

/**
 * CheckInAttemptStore keeps the check-in attempt, under the names its declaration uses.
 */
internal typealias SyncObject = SyncMarker

/**
 * Where the check-in attempt is stored.
 */
internal typealias Storage = java.io.File

/**
 * The server time at which the stored check-in attempt began.
 */
internal val CheckInAttemptData.reading: ServerClockReading
    get() = serverClockTime

/**
 * Provides the storage of the check-in attempt in the app's files.
 */
internal class DatabaseHandleProvider(
    private val module: DatabaseModule,
    private val contextProvider: ContextProvider,
) : ScopedProvided<SyncMarker> {
    override fun get(): SyncMarker = CheckInAttemptStore(contextProvider.get() as Context)
}
