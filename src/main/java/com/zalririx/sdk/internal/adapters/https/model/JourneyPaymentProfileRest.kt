/*
 * Decodes a journey's payment profile from JSON into a class that directly implements the public
 * JourneyPaymentProfile interface.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.journey.v3.JourneyPaymentProfile
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileNameRest
import com.zalririx.sdk.internal.domains.TagRest
import kotlinx.serialization.Serializable

/**
 * Tags decode into a Set, so duplicate tags collapse.
 */
@Serializable
internal data class JourneyPaymentProfileRest(
    override val id: String,
    override val name: PaymentProfileNameRest,
    override val tags: Set<TagRest>,
) : JourneyPaymentProfile
