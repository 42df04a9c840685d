/*
 * Creates a payment method from a draft under one payment profile by calling the owner's preview
 * payments service, then converts the API response into a result through ApiResultMapper.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId

internal class CreatePaymentMethodCoroutine(
    owner: UserPaymentsAdapter,
    private val profileId: PaymentProfileId,
    private val draft: PaymentMethodDraft
) {
    private val previewProfileService = owner.previewUserPayments

    suspend fun execute() = ApiResultMapper.toResult(
        previewProfileService.createPaymentMethod(
            profileId,
            draft
        )
    )
}
