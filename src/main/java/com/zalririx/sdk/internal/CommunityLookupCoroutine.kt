/*
 * Fetches a community from the authorized client's API service, passing the id's raw value.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.CommunityId

internal suspend fun AuthorizedCommunityApiClient.getCommunity(communityId: CommunityId) = apiService.getCommunityById(communityId.value())
