/*
 * Decoded payment settings: one default provider plus a list of providers.
 */
package com.zalririx.sdk.internal.domains.region

import com.zalririx.sdk.api.domains.user.payment.PaymentProvider
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when either key is absent.
 */
@Serializable
internal data class PaymentSettingsRest(
    @SerialName("defaultProvider")
    val defaultProvider: PaymentProvider,
    @SerialName("providers")
    val providers: List<PaymentProvider>,
)
