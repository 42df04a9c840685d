package com.zalririx.sdk.internal

internal class CheckInRecoveryCoroutine(
    private val owner: ActiveTrackerImpl,
) {
    /**
     * Recovers the tracker whose id the store holds as in progress.
     */
    suspend operator fun invoke() = owner.trackerClient.recoverTracker(
        owner.trackerIdStore.inProgressId(),
    )
}
