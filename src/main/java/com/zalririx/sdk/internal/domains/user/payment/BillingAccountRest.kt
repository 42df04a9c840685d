/*
 * Decodes a billing account from JSON and returns each stored field unchanged through the
 * BillingAccount getters. The name and the tag elements are contextual, so the Json module must
 * register serializers for BillingAccountName and Tag.
 */
package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.Tag
import com.zalririx.sdk.api.domains.user.payment.BillingAccount
import com.zalririx.sdk.api.domains.user.payment.BillingAccountName
import com.zalririx.sdk.api.domains.user.payment.OwnerInfo
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class BillingAccountRest(
    @SerialName("ownerInfo") val ownerInfo: OwnerInfoRest?,
    @SerialName("insolvent") val insolvent: Boolean = false,
    @SerialName("name") @Contextual val name: BillingAccountName,
    @SerialName("tags") val tags: Set<@Contextual Tag>,
) : BillingAccount {
    /**
     * Returns false when the payload omits "insolvent", because of the constructor default.
     */
    override fun insolvent(): Boolean = insolvent
    override fun name(): BillingAccountName = name
    override fun ownerInfo(): OwnerInfo? = ownerInfo
    override fun tags(): Set<Tag> = tags
}
