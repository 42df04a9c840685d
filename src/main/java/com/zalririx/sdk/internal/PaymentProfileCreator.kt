/*
 * Asks the owner's preview payments client to create a payment profile.
 */
package com.zalririx.sdk.internal

internal class PaymentProfileCreator(private val owner : UserPaymentsAdapter) {
  suspend operator fun invoke() = owner.previewUserPayments.createPaymentProfile().toResult()
}
