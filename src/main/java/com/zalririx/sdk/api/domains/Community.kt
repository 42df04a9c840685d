package com.zalririx.sdk.api.domains

import com.zalririx.sdk.api.domains.user.payment.PaymentProvider
import com.zalririx.sdk.api.services.tracking.domain.CommunityId

/**
 * A transport community (a tariff region) and how it is presented.
 */
interface Community {
    fun id(): CommunityId
    fun name(): String
    fun displayName(): String
    fun description(): String?
    fun mainImage(): List<ImageMeta>?
    fun announcement(): Announcement?
    fun paymentProvider(): PaymentProvider?
    fun communityConfig(): CommunityConfig?
}
