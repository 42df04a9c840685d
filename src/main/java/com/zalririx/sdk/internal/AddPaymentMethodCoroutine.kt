/*
 * Stores a profile and a draft so that invoking the object sends them through the payment API's
 * addPaymentMethod and returns its untyped result.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId

internal class AddPaymentMethodCoroutine(
    private val paymentHandler: PaymentApiClient,
    private val profileId: PaymentProfileId,
    private val draft: PaymentMethodDraft
) {

    suspend operator fun invoke(): Any? {
        return paymentHandler.api.addPaymentMethod(profileId.value(), draft)
    }

}
