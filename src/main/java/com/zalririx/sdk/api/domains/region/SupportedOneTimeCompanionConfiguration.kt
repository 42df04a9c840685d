/*
 * Immutable data class: every property except displayDescription is required and non-null.
 */
package com.zalririx.sdk.api.domains.region

public data class SupportedOneTimeCompanionConfiguration(public val type: String, public val maximumCompanions: Int, public val externalType: String, public val displayName: String, public val displayDescription: String?
)
