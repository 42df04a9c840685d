package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodsOrdering
import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.adapters.https.model.HttpRequest
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodsOrderingRest
import retrofit2.Response

/**
 * The adapter that UserPaymentsApiImpl is built with: the provider hands it a [PaymentApiClient],
 * which is a [ProfileMarker].
 */
internal typealias HttpCommon = ProfileMarker

/** The active payment profile; a successful response without a body gives a null profile. */
internal suspend fun PaymentApiClient.getActivePaymentProfile(): Outcome<PaymentProfile?, ErrorResponseImpl> =
    HttpRequest.executeNullable { api.getActivePaymentProfile() }

/** Makes the profile the active one; a successful response without a body gives a null profile. */
internal suspend fun PaymentApiClient.setActivePaymentProfile(
    paymentProfileId: PaymentProfileId,
): Outcome<PaymentProfile?, ErrorResponseImpl> =
    HttpRequest.executeNullable { api.activatePaymentProfile(paymentProfileId.value()) }

/** Deletes the payment method from the profile (the DELETE call of [PaymentApiClient.submitPaymentMethod]). */
internal suspend fun PaymentApiClient.removePaymentMethodFromProfile(
    paymentProfileId: PaymentProfileId,
    paymentMethodId: PaymentMethodId,
): Outcome<Unit, ErrorResponseImpl> = submitPaymentMethod(paymentProfileId, paymentMethodId)

/** Sends the new ordering of the profile's payment methods; the server answers with the ordered ids. */
internal suspend fun PaymentApiClient.orderPaymentMethod(
    paymentProfileId: PaymentProfileId,
    paymentMethodsOrdering: PaymentMethodsOrdering,
): Outcome<List<PaymentMethodId>, ErrorResponseImpl> =
    HttpRequest.execute {
        api.reorderPaymentMethods(
            paymentProfileId.value(),
            PaymentMethodsOrderingRest(paymentMethodsOrdering.ordering.map { PaymentMethodIdRest(it.value()) }),
        )
    }.map { ids -> ids.map { it as PaymentMethodId } }

/** HttpRequest.execute for the profile creation call, which is not typed as a suspend function. */
internal suspend fun HttpRequest.execute(call: PaymentProfilesCreateCoroutine): Outcome<PaymentProfile, ErrorResponseImpl> =
    execute { call() }

/** HttpRequest.execute for the add-payment-method call, whose invoke is typed Any?. */
@Suppress("UNCHECKED_CAST")
internal suspend fun HttpRequest.execute(call: AddPaymentMethodCoroutine): Outcome<PaymentMethod, ErrorResponseImpl> =
    execute { call() as Response<PaymentMethod> }

/** The creation call for a profile whose name may be missing: the server gets an empty name then. */
internal fun PaymentProfilesCreateCoroutine(
    service: PaymentApiClient,
    name: String?,
    tags: Set<String>,
): PaymentProfilesCreateCoroutine = PaymentProfilesCreateCoroutine(service, name.orEmpty(), tags)

/** Creates a payment profile without a name or payment methods. */
internal class InstantPaymentProfileCoroutine(private val client: PaymentApiClient) : suspend () -> Response<PaymentProfile> {
    override suspend fun invoke(): Response<PaymentProfile> = client.api.createPaymentProfileFromDraft(emptyMap())
}

/** Loads all payment profiles of the user. */
internal class PaymentProfilesCoroutine(private val client: PaymentApiClient) : suspend () -> Response<List<PaymentProfile>> {
    override suspend fun invoke(): Response<List<PaymentProfile>> = client.api.getPaymentProfiles()
}
