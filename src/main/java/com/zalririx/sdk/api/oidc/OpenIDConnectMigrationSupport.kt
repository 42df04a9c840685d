package com.zalririx.sdk.api.oidc

import java.net.URL

/**
 * Moves the credentials of an older sign-in to OpenID Connect.
 */
interface OpenIDConnectMigrationSupport {
    fun prepareTokenToOpenIDConnectMigration(clientId: ClientId, baseUrl: URL?)

    fun clearOldTokenFollowingMigration(): Result<Unit>

    sealed class ClearTokenError : Exception() {
        object MissingOldToken : ClearTokenError()
        object MissingOIDCSession : ClearTokenError()
    }
}
