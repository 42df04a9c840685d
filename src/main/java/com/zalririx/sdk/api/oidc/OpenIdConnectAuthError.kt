package com.zalririx.sdk.api.oidc

import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAuthErrorRest

/**
 * An error of the token service, as OAuth 2 reports it.
 */
class OpenIdConnectAuthError(
    val type: Type,
    val description: String,
    val hint: String?,
) : Exception(description) {

    /**
     * The refresh token can no longer be used, so the user has to sign in again.
     */
    val isCausingLogout: Boolean
        get() = type == Type.INVALID_GRANT || type == Type.INVALID_CLIENT || type == Type.UNAUTHORIZED_CLIENT

    enum class Type(val rawValue: String) {
        INVALID_REQUEST("invalid_request"),
        INVALID_CLIENT("invalid_client"),
        INVALID_GRANT("invalid_grant"),
        UNAUTHORIZED_CLIENT("unauthorized_client"),
        UNSUPPORTED_GRANT_TYPE("unsupported_grant_type"),
        INVALID_SCOPE("invalid_scope"),
        NETWORK_ERROR("network_error"),
        UNKNOWN_ERROR("unknown_error"),
    }

    companion object {
        internal fun fromRest(rest: OpenIdConnectAuthErrorRest): OpenIdConnectAuthError =
            OpenIdConnectAuthError(
                Type.entries.firstOrNull { it.rawValue == rest.error } ?: Type.UNKNOWN_ERROR,
                rest.description,
                rest.hint,
            )
    }
}
