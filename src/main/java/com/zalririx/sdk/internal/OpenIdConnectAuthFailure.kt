/*
 * A BaseQueryState variant that holds an OpenIdConnectAuthError for callers.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError

class OpenIdConnectAuthFailure(val error: OpenIdConnectAuthError) : BaseQueryState()
