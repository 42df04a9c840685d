/*
 * The payment profile used for a journey: an id, a profile name and a set of tags.
 */
package com.zalririx.sdk.api.domains.journey.v3

import com.zalririx.sdk.api.domains.Tag
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileName

interface JourneyPaymentProfile {
    val id: String
    val name: PaymentProfileName
    val tags: Set<Tag>
}
