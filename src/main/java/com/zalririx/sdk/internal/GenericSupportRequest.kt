/*
 * Carries a generic customer-care request: subject, contact email, comment and partner key-value
 * data.
 */
package com.zalririx.sdk.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name "generic" is its polymorphic type tag.
 */
@Serializable
@SerialName("generic")
internal data class GenericSupportRequest(
    val subject: String,
    val email: String,
    val comment: String,
    val partnerData: Map<String, String>
) : CustomerCareRequest2 {

    override fun toString(): String =
        "Generic(subject=$subject, email=$email, comment=$comment, partnerData=$partnerData)"
}
