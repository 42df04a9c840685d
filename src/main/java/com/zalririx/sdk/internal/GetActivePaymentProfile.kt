/*
 * Fetches the active payment profile and converts its ApiResult into an ApiOutcome.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.ApiOutcome

internal suspend fun UserPaymentsAdapter.getActivePaymentProfileOutcome(): ApiOutcome<*> =
  previewUserPayments.getActivePaymentProfile().let(ApiResultMapper::toResult)
