/*
 * Fetches one page of tariffs by passing page.items(), page.after() and the community's raw value
 * to fetchTariffsInCommunity inside apiProvider.withApi.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.services.tracking.domain.CommunityId

internal suspend fun UserApiStore2.fetchPage(page: Page, communityId: CommunityId) =
    apiProvider.withApi { api.fetchTariffsInCommunity(page.items(), page.after(), communityId.value()) }
