package com.zalririx.sdk.internal

/**
 * Keeps the version of the processed motion data that the current tracker was registered with.
 */
internal interface MotionDataVersionRepository {
    /**
     * Forgets the stored version before a new check-in registers its own.
     */
    suspend fun refresh()

    suspend fun isProcessedMotionDataEnabled(): Boolean
}
