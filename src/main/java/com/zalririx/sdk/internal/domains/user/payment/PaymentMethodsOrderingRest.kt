/*
 * Serializable JSON body that carries payment method ids, in list order, under the key ordering.
 */
package com.zalririx.sdk.internal.domains.user.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodsOrderingRest(
    @SerialName("ordering")
    val ordering: List<PaymentMethodIdRest>
)
