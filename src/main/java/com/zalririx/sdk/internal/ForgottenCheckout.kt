/*
 * Serializable customer-care request for a journey, encoded under the name "forgottenCheckout"
 * when serialized polymorphically. Its comment defaults to null.
 */
package com.zalririx.sdk.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("forgottenCheckout")
internal data class ForgottenCheckout(
    val journeyId: String,
    val stationsToKeep: List<String>,
    val email: String,
    val comment: String? = null,
    val partnerData: Map<String, String>
) : CustomerCareRequest2
