/*
 * Refreshes an access token through its refresh token and hands the outcome to the loader's result
 * handling.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken
import com.zalririx.sdk.internal.RefreshableTokenLoader as AccessTokenProvider

internal suspend fun AccessTokenProvider.refreshToken(
    accessToken: OpenIdConnectAccessToken
) {
    // Uses only the token's refresh token.
    val outcome = refreshToken(accessToken.refreshToken)
    handleRefreshResult(outcome)
}
