/*
 * Refreshes an access token with its own refresh token and hands the result to the loader, all
 * within one suspending call.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken

internal class RefreshTokenCoroutine2(
    private val refresher: RefreshableTokenLoader,
    private val accessToken: OpenIdConnectAccessToken
) {
    suspend fun refreshAndHandle() {
        val refreshToken = accessToken.refreshToken
        val result = refresher.refreshToken(refreshToken)
        refresher.handleRefreshResult(result)
    }
}
