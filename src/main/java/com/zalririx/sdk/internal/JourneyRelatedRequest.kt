/*
 * A serializable customer care request whose serial name is used for this type when it is
 * serialized polymorphically; toString prints all fields under the name JourneyRelated.
 */
package com.zalririx.sdk.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("journeyRelated")
@Serializable
data class JourneyRelatedRequest(
    val subject: String,
    val journeyId: String,
    val email: String,
    val comment: String,
    val partnerData: Map<String, String>,
) : CustomerCareRequest2 {

    override fun toString(): String =
        "JourneyRelated(subject=$subject, journeyId=$journeyId, email=$email, comment=$comment, partnerData=$partnerData)"
}
