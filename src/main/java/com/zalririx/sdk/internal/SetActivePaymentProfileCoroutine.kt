/*
 * Sets the active payment profile through previewUserPayments and converts the returned value with
 * toResult.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId

internal suspend fun UserPaymentsAdapter.setActivePaymentProfileCoroutine(
    newActivePaymentProfileId: PaymentProfileId,
) = previewUserPayments.setActivePaymentProfile(newActivePaymentProfileId)
    .toResult()
