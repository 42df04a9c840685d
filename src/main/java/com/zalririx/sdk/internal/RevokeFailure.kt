/*
 * Tracking state that carries an OpenID Connect authentication error from a failed revoke.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError

internal class RevokeFailure(val error: OpenIdConnectAuthError) : BaseTrackingState()
