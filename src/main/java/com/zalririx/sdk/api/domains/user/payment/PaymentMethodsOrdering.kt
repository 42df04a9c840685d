package com.zalririx.sdk.api.domains.user.payment

/**
 * The complete ordering of their payment methods
 */
data class PaymentMethodsOrdering(
    /**
     * The identifiers of the payment methods in the proposed ordering.
     * */
    val ordering: List<PaymentMethodId>
)
