/*
 * Decodes one required boolean JSON field, showRevokeConsentDeclaration; it has no default, so
 * decoding fails when it is missing.
 */
package com.zalririx.sdk.internal.domains.region

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LegalConfigRest(
    @SerialName("showRevokeConsentDeclaration")
    val showRevokeConsentDeclaration: Boolean,
)
