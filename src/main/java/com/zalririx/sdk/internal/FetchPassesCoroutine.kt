/*
 * Suspends while previewUser fetches one page of passes, then maps that response through
 * ApiResultMapper.toResult.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Page

internal suspend fun UserApiDelegate.fetchPasses(
    page: Page,
) = ApiResultMapper.toResult(previewUser.getPasses(page))
