package com.zalririx.sdk.api.oidc

/**
 * Names the identity provider that issued a subject token.
 */
data class IdPHint(val value: String)
