/*
 * Deletes one payment method of a payment profile through previewUserPayments. The returned
 * ApiResult is converted into an ApiOutcome with ApiResultMapper.toResult.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId
import com.zalririx.sdk.internal.ApiOutcome

internal suspend fun UserPaymentsAdapter.deletePaymentMethod(
  profileId: PaymentProfileId,
  methodId: PaymentMethodId
): ApiOutcome<*> =
  previewUserPayments.deletePaymentMethod(
    profileId,
    methodId
  ).let(ApiResultMapper::toResult)
