package com.zalririx.sdk.api.oidc

import kotlinx.serialization.Serializable

/**
 * The OpenID Connect client id of the app.
 */
@Serializable
data class ClientId(val value: String)
