package com.zalririx.sdk.internal

import outcome.ApiOutcome

suspend fun UserPaymentsAdapter.getActivePaymentProfileOutcome(): ApiOutcome<*> =
  previewUserPayments.getActivePaymentProfile().let(ApiResultMapper::toResult)
