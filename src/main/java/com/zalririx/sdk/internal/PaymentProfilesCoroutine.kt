/*
 * Fetches payment profiles through the client's api from a coroutine.
 */
package com.zalririx.sdk.internal

internal suspend fun paymentProfilesCoroutine(client: PaymentApiClient) =
    client.api.getPaymentProfiles()
