/*
 * Public billing account contract built by companion factories that return the REST-backed
 * implementation. Both factories build a new OwnerInfoRest from the given owner's payment methods
 * rather than storing the caller's OwnerInfo.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.api.domains.Tag
import com.zalririx.sdk.internal.domains.user.payment.BillingAccountRest
import com.zalririx.sdk.internal.domains.user.payment.OwnerInfoRest

interface BillingAccount {
    fun ownerInfo(): OwnerInfo?
    fun insolvent(): Boolean
    fun name(): BillingAccountName
    fun tags(): Set<Tag>

    companion object {
        fun create(ownerInfo: OwnerInfo, insolvent: Boolean, name: BillingAccountName, tags: Set<Tag>): BillingAccount {
            return BillingAccountRest(OwnerInfoRest(ownerInfo.paymentMethods()), insolvent, name, tags)
        }

        // Shorter form: insolvent defaults to false and tags to an empty set.
        fun create(ownerInfo: OwnerInfo, name: BillingAccountName): BillingAccount {
            val insolvent = false
            return BillingAccountRest(OwnerInfoRest(ownerInfo.paymentMethods()), insolvent, name, setOf())
        }
    }
}
