/*
 * Calls previewUser.setOriginalCommunity and converts its outcome to a Result<Unit> through
 * apiProvider.apiOrError.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.CommunityId

internal suspend fun UserApiStore.setOriginalCommunity(communityId: CommunityId): Result<Unit> =
    apiProvider.apiOrError<Unit> { previewUser.setOriginalCommunity(communityId).toResult() }
