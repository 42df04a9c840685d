/*
 * Builds the URL and header map for an SDK API request: buildWithValidCredentials calls
 * buildHeaders, then buildUrl, and wraps both in a ZalririxApiRequestTemplate. Header order
 * matters. The stored token's Authorization goes in first, then User-Agent and X-App-Domain.
 * Caller-supplied extra headers come next and may overwrite any of these. For OpenID Connect, the
 * prepared access token replaces Authorization last of all.
 */
package com.zalririx.sdk.internal

import android.content.Context
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.services.http.ZalririxApiRequestBuilder
import com.zalririx.sdk.api.services.http.ZalririxApiRequestTemplate
import com.zalririx.sdk.api.services.http.ResourcePath
import com.zalririx.sdk.api.services.http.UrlQueryParams
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.domains.UserAgentFactory

internal class ApiRequestBuilder(
    private val context: Context,
    internal var sdkParameters: ZalririxSdkParameters,
    private val tokenStorage: TokenListenerRegistry,
    private val oidcTokenStorage: TokenListenerRegistry,
    private val tokenLoader: DiagnosticsMarker,
) : ZalririxApiRequestBuilder {
    private suspend fun buildHeaders(
        extraHeaders: Map<String, String>?
    ): Map<String, String> {
        val headers = mutableMapOf<String, String>()

        // The OIDC registry is used only when authorizationStyle is
        // OpenIdConnectAuthorizationStyle. If the chosen registry has no token, no Authorization
        // header is set here, though extraHeaders may still add one.
        val tokenStorageInstance = when (sdkParameters.authorizationStyle) {
            is OpenIdConnectAuthorizationStyle -> oidcTokenStorage
            else -> tokenStorage
        }
        val token = tokenStorageInstance.getToken()
        if (token != null) {
            headers["Authorization"] = token.value()
        }

        val userAgent = UserAgentFactory.userAgent(context, sdkParameters)
        headers["User-Agent"] = userAgent.value
        headers["X-App-Domain"] = sdkParameters.appDomain.value

        if (extraHeaders != null) {
            headers.putAll(extraHeaders)
        }

        // This step runs after extraHeaders, so a non-null prepared token overrides any
        // Authorization the caller passed. A null result keeps the earlier value. The cast
        // requires tokenLoader to be a RefreshableTokenLoader whenever the OIDC style is set.
        if (sdkParameters.authorizationStyle is OpenIdConnectAuthorizationStyle) {
            val accessToken = (tokenLoader as RefreshableTokenLoader).prepareToken()
            if (accessToken != null) {
                headers["Authorization"] = accessToken.value()
            }
        }

        return headers
    }

    /**
     * The URL is plain concatenation of the server URL, the path and the query string, with an
     * empty string when params is null. No separator is inserted here, and sdkParameters is read
     * at call time, so a replaced value takes effect on the next request.
     */
    private fun buildUrl(
        path: ResourcePath,
        params: UrlQueryParams?
    ) = "${sdkParameters.zalririxServerUrl}${path.value}${params?.toQueryString() ?: ""}"

    override suspend fun buildWithValidCredentials(
        code: ResourcePath,
        params: UrlQueryParams?,
        extraHeaders: Map<String, String>?
    ): ZalririxApiRequestTemplate {
        val headers = buildHeaders(extraHeaders)
        val url = buildUrl(code, params)
        return ZalririxApiRequestTemplate(url, headers)
    }
}
