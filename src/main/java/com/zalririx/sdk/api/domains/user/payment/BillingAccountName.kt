/*
 * Wraps a billing account name; the factory throws IllegalArgumentException for empty or
 * whitespace-only input before building the REST-backed value.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.internal.domains.user.payment.BillingAccountNameRest

interface BillingAccountName {
    fun value(): String

    companion object {
        @JvmStatic
        fun create(value: String): BillingAccountName {
            require(!value.isBlank()) { "Argument should not be empty" }
            return BillingAccountNameRest(value)
        }
    }
}
