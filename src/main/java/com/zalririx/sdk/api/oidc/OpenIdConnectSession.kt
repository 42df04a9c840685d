package com.zalririx.sdk.api.oidc

import com.zalririx.sdk.api.Session

/**
 * A session signed in through OpenID Connect.
 */
interface OpenIdConnectSession : Session
