package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.domains.user.UserAuthorizationToken

internal class UserAuthorizationStore(private val tokenStore: AuthTokenInterceptor) :
    AuthorizationListener {

    override fun setToken(token: ZalririxAuthorizationToken) {
        // Only user tokens are accepted; any other ZalririxAuthorizationToken subtype makes this
        // cast throw ClassCastException.
        tokenStore.currentToken.set(token as UserAuthorizationToken)
    }

    override fun clear() {
        tokenStore.currentToken.set(null)
    }
}
