/*
 * Serializable holder of a name plus a tag set, where duplicate tags collapse.
 */
package com.zalririx.sdk.internal.adapters.https.model

import kotlinx.serialization.Serializable

@Serializable
internal data class PaymentProfilesCreationRest (
    val name: String,
    val tags: Set<String>
)
