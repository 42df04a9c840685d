package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Page

/**
 * Fetches one page of passes and maps the raw API response into a result.
 */
internal suspend fun UserApi.fetchPasses(
    page: Page<UserPassId>,
) = ApiResultMapper.toResult(previewUser.getPasses(page))
