/*
 * Enumerates payment providers, encoded by PaymentProviderTypeSerializer instead of the default
 * enum serializer; UNKNOWN has no serial name.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.internal.PaymentProviderTypeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Payment provider type.
 */
@Serializable(with = PaymentProviderTypeSerializer::class)
enum class PaymentProviderType {
    /**
     * Each serial name is a camel-case label that differs from the constant name.
     */
    @SerialName("adyen")
    ADYEN,

    @SerialName("datatrans")
    DATATRANS,

    @SerialName("mobilePay")
    MOBILEPAY,

    @SerialName("billwerkPlus")
    BILLWERK_PLUS,

    /* has no serial name of its own */
    UNKNOWN
}
