package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.user.OriginalCommunityId

/**
 * Continuation for the setOriginalCommunity call of the service.
 */
internal class FetchOriginalCommunityContinuation(
    private val gateway: ServiceClient,
    private val originalCommunityId: OriginalCommunityId
) {
    /**
     * The id is fixed at construction, so every invocation sends the same value.
     */
    suspend operator fun invoke() = gateway.service.setOriginalCommunity(originalCommunityId)
}
