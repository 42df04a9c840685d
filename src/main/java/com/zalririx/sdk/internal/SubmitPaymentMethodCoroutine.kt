/*
 * Calls the payment API's deletePaymentMethod for one method of a payment profile, passing both
 * ids in their value() form. Its response is returned as is.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId

internal class SubmitPaymentMethodCoroutine(
    private val api: PaymentApiClient,
    private val profileId: PaymentProfileId,
    private val methodId: PaymentMethodId
) {
    suspend fun run() = api.api.deletePaymentMethod(profileId.value(), methodId.value())
}
