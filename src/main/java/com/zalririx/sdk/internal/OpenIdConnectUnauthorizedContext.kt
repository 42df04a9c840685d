/*
 * Lets an unauthorized caller start OpenID Connect authentication with a subject token.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.api.oidc.TokenValidationListener
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import kotlinx.coroutines.launch

internal class OpenIdConnectUnauthorizedContext(
    val deviceId: String,
    val openIdConnectAuthenticator: OpenIdConnectAuthenticator
) : UnauthorizedContext {
    override fun authenticateWithOpenIdConnect(
        subjectToken: SubjectToken,
        tokenValidationListener: TokenValidationListener
    ) {
        val openIdConnectAuthenticatorImplementation =
            openIdConnectAuthenticator as SdkDependencies
        // The listener hears onValidating synchronously, before the validation coroutine is
        // launched on the SDK scope.
        tokenValidationListener.onValidating(subjectToken)
        openIdConnectAuthenticatorImplementation.sdkScope.launch {
            // The device id is passed as tokenKind, and the validation object is invoked at once
            // inside the launched coroutine.
            OidcTokenValidation(
                authenticator = openIdConnectAuthenticatorImplementation,
                subjectToken = subjectToken,
                tokenKind = deviceId,
                listener = tokenValidationListener,
            )()
        }
    }
}
