/*
 * Reports false without a community id in tracker data, else whether trackingParameters hasExtent
 * for it.
 */
package com.zalririx.sdk.internal

internal class CommunityCheckCoroutine(
    private val owner: TrackingSession,
) {
    suspend fun run(): Boolean = when (val communityId = owner.trackerData.communityId) {
        null -> false
        else -> owner.trackingParameters.hasExtent(communityId)
    }
}
