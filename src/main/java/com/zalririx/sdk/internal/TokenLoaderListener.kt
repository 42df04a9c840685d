/*
 * Forwards token set and clear notifications to a RefreshableTokenLoader, clearing by passing
 * null; a set token that is not an OpenIdConnectAccessToken throws ClassCastException.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken

internal class TokenLoaderListener(
    private val tokenLoader: RefreshableTokenLoader
) : AuthorizationListener {

    override fun setToken(token: ZalririxAuthorizationToken) {
        // Logs only the hash of the token value, not the value itself.
        Logger2.debug("RefreshableTokenLoader", "onTokenSet token=${token.value().hashCode()}")
        tokenLoader.setToken(token as OpenIdConnectAccessToken)
    }

    override fun clear() {
        Logger2.debug("RefreshableTokenLoader", "onTokenUnset")
        tokenLoader.setToken(null)
    }
}
