/*
 * Wraps a billing account name string in an inline value class that implements BillingAccountName.
 */
package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.user.payment.BillingAccountName
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
internal value class BillingAccountNameRest(val value: String) : BillingAccountName {
    override fun value(): String = value
}
