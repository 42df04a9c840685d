/*
 * Asks the payment API to create a payment profile from the given profile key and set of payment
 * profiles, and returns the call's result.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.https.model.PaymentProfilesCreationRest

internal class PaymentProfilesCreateCoroutine(
    private val service: PaymentApiClient,
    private val profileKey: String,
    private val paymentProfiles: Set<String>,
) {
    suspend operator fun invoke() =
        service.api.createPaymentProfile(PaymentProfilesCreationRest(profileKey, paymentProfiles))
}
