/*
 * Serializable form of a payment profile that also implements PaymentProfile. The id, billing
 * account, name and each tag are @Contextual, so their serializers must come from the Json
 * module's serializers.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.api.domains.Tag
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PaymentProfileRest(
    @SerialName("id")
    @Contextual
    val id: PaymentProfileId,
    @SerialName("billingAccount")
    @Contextual
    val billingAccount: BillingAccount,
    @SerialName("tags")
    val tags: Set<@Contextual Tag>,
    @SerialName("name")
    @Contextual
    val name: PaymentProfileName,
) : PaymentProfile {
    /**
     * Each accessor returns its stored property unchanged.
     */
    override fun billingAccount(): BillingAccount = billingAccount
    override fun id(): PaymentProfileId = id
    override fun name(): PaymentProfileName = name
    override fun tags(): Set<Tag> = tags
}
