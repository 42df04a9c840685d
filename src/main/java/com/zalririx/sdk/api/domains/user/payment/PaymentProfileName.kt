/*
 * The factory throws IllegalArgumentException for empty or whitespace-only names, then wraps the
 * value in PaymentProfileNameRest.
 */
package com.zalririx.sdk.api.domains.user.payment

interface PaymentProfileName {
    fun value(): String

    companion object {
        @JvmStatic
        fun create(value: String): PaymentProfileName {
            require(!value.isBlank()) { "Argument should not be empty" }
            return PaymentProfileNameRest(value)
        }
    }
}
