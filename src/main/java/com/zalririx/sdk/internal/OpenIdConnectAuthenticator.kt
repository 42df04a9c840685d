package com.zalririx.sdk.internal

/**
 * What an OpenID Connect unauthorized context validates subject tokens with: the SDK's shared
 * dependencies.
 */
internal typealias OpenIdConnectAuthenticator = SdkDependencies
