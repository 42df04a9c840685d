/*
 * Payment profile pairing an id and name with a billing account and tags. The factory lacks
 * @JvmStatic, so Java callers reach it through PaymentProfile.Companion.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.api.domains.Tag

interface PaymentProfile {
    fun id(): PaymentProfileId
    fun billingAccount(): BillingAccount
    fun tags(): Set<Tag>
    fun name(): PaymentProfileName

    companion object {
        fun create(id: PaymentProfileId, billingAccount: BillingAccount, tags: Set<Tag>, name: PaymentProfileName): PaymentProfile {
            return PaymentProfileRest(id, billingAccount, tags, name)
        }
    }
}
