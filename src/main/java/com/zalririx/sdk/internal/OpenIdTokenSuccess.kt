/*
 * Query state that carries an OpenID Connect access token response.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken

internal class OpenIdTokenSuccess(
    val accessTokenResponse: OpenIdConnectAccessToken
) : BaseQueryState()
