/*
 * Fetches one page of a community's tariffs through the repository's API. The raw response is
 * converted with ApiResultMapper.toResult.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.services.ApiResult
import com.zalririx.sdk.api.services.tracking.domain.CommunityId

internal class CommunityTariffsCoroutine(
    private val repo: TariffRepository,
    private val area: CommunityId,
    private val pageProperties: Page
) {
    suspend fun run() = ApiResultMapper.toResult(repo.api.getCommunityTariffs(area, pageProperties))
}
