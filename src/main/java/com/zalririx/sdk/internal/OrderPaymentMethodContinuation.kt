/*
 * Sends a payment-method ordering for a profile through the preview payments service and maps the
 * reply with ApiResultMapper.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.payment.PaymentMethodsOrdering
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId

internal suspend fun orderPaymentMethod(
    service: UserPaymentsAdapter,
    profileId: PaymentProfileId,
    ordering: PaymentMethodsOrdering
) = ApiResultMapper.toResult(service.previewUserPayments.orderPaymentMethod(profileId, ordering))
