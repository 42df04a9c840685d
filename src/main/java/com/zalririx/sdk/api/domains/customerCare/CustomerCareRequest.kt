package com.zalririx.sdk.api.domains.customerCare

import com.zalririx.sdk.api.domains.user.Email

/**
 * A request to customer care.
 */
sealed class CustomerCareRequest {
    abstract val email: Email
    abstract val comment: String
    abstract val partnerData: Map<String, String>

    data class Generic(
        val subject: String,
        override val email: Email,
        override val comment: String,
        override val partnerData: Map<String, String>,
    ) : CustomerCareRequest()

    data class JourneyRelated(
        val subject: String,
        val journeyId: String,
        override val email: Email,
        override val comment: String,
        override val partnerData: Map<String, String>,
    ) : CustomerCareRequest()

    /**
     * The user forgot to check out: the journey is to end at the last of [stationIdsToKeep].
     */
    data class ForgottenCheckout(
        val journeyId: String,
        val stationIdsToKeep: List<String>,
        override val email: Email,
        override val comment: String,
        override val partnerData: Map<String, String>,
    ) : CustomerCareRequest()
}
