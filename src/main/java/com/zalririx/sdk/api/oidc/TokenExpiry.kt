package com.zalririx.sdk.api.oidc

import com.zalririx.sdk.api.domains.Instant

/**
 * When the access token that a validation gave runs out.
 */
data class TokenExpiry(val expiresAt: Instant)
