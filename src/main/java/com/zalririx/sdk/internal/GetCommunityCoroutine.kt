/*
 * Fetches a community by id from the community API and converts the response into an ApiResult.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.ApiResult
import com.zalririx.sdk.api.services.tracking.domain.CommunityId

suspend fun TransitDataProviderImpl.getCommunity(communityId: CommunityId): ApiResult<Community?> =
    communityApi.getCommunity(communityId)
        .toResult()
