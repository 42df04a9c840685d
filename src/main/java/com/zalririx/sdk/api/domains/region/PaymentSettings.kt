/*
 * Groups a region's default PaymentProvider with its full list of payment providers.
 */
package com.zalririx.sdk.api.domains.region

import com.zalririx.sdk.api.domains.user.payment.PaymentProvider

data class PaymentSettings(
  val defaultPaymentProvider: PaymentProvider,
  val paymentProviders: List<PaymentProvider>
)
