/*
 * Inline value class, so kotlinx serialization writes it as a bare string.
 */
package com.zalririx.sdk.api.domains.user.payment

import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class PaymentProfileNameRest(val value: String): PaymentProfileName {
    override fun value() = value
}
