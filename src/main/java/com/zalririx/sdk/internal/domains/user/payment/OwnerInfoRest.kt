/*
 * Holds the owner's payment methods decoded from REST JSON and returns them through OwnerInfo;
 * PaymentMethodListSerializer handles the interface-typed list elements.
 */
package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.user.payment.OwnerInfo
import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import com.zalririx.sdk.internal.PaymentMethodListSerializer
import kotlinx.serialization.Serializable

@Serializable
internal data class OwnerInfoRest(
    @Serializable(with = PaymentMethodListSerializer::class)
    val paymentMethods: List<PaymentMethod>
) : OwnerInfo {
    /**
     * Returns the stored list reference unchanged, in decoded order.
     */
    override fun paymentMethods(): List<PaymentMethod> {
        return paymentMethods
    }
}
