/*
 * Holds an issued OAuth2 token with an absolute expiry time. It supplies the Bearer header value
 * and checks expiry and early refresh against the current clock.
 */
package com.zalririx.sdk.internal.adapters.https.model.sts

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken

internal data class OpenIdConnectAccessToken(
    val accessToken: String,
    val expiresAt: Instant,
    val refreshToken: String,
    val scope: String,
    val type: String
) : ZalririxAuthorizationToken {

    fun hasExpired() = Instant.now().isAfter(expiresAt)

    // Refresh five minutes before the token expires
    fun shouldRefresh() = Instant.now().isAfter(this.expiresAt.subtract(Duration.ofMillis(300000L)))

    override fun value() = "Bearer $accessToken"

    companion object {
        /**
         * expiresIn is multiplied by 1000 before Duration.ofMillis, so it is treated as seconds.
         * For example, expiresIn 3600 received at T gives expiresAt T+3,600,000 ms, and
         * shouldRefresh turns true after T+3,300,000 ms.
         */
        fun fromRest(restToken: OpenIdConnectAccessTokenRest, receivedAt: Instant): OpenIdConnectAccessToken {
            return OpenIdConnectAccessToken(
                restToken.accessToken,
                receivedAt.add(Duration.ofMillis(restToken.expiresIn * 1000)),
                restToken.refreshToken,
                restToken.scope,
                restToken.type,
            )
        }
    }
}
