/*
 * Sends a new payment method order for one payment profile, unwrapping the profile id and each
 * method id with value() before calling reorderPaymentMethods.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.payment.PaymentMethodsOrdering
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodsOrderingRest

internal class UpdatePaymentMethodsOrdering(
    private val service: PaymentApiClient,
    private val paymentProfileId: PaymentProfileId,
    private val ordering: PaymentMethodsOrdering,
) {
    suspend operator fun invoke() =
        service.api.reorderPaymentMethods(
            paymentProfileId.value(),
            PaymentMethodsOrderingRest(
                ordering.ordering.map { id -> PaymentMethodIdRest(id.value()) }
            )
        )
}
