package com.zalririx.sdk.internal

internal class CheckInRecoveryCoroutine(
    private val owner: ActiveTrackerImpl,
) {
    /**
     * Fetches the server's active tracker for the tracking token that the store holds; its
     * body tells whether this installation owns it.
     */
    suspend operator fun invoke() = owner.trackerClient.getActiveTracker(
        owner.trackerIdStore.getToken() ?: throw IllegalStateException("No tracking token stored"),
    )
}
