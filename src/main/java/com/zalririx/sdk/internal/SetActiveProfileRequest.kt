/*
 * Activates the given payment profile by passing its raw value() to the payment API.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId

internal class SetActiveProfileRequest(
    private val client: PaymentApiClient,
    private val profileId: PaymentProfileId
) {

    suspend fun invoke() = client.api.activatePaymentProfile(profileId.value())
}
