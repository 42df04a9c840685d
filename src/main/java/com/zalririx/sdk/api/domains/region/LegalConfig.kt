package com.zalririx.sdk.api.domains.region

/**
 * Whether the region asks the app to show the declaration for revoking consent.
 */
data class LegalConfig(val showRevokeConsentDeclaration: Boolean)
