/*
 * Implements the preview user-payments service on top of an HTTP adapter, turning each internal
 * Outcome that carries an ErrorResponseInternal into a public error type and then an API result.
 * Some operations build a request object and run it through HttpRequest.execute, while others call
 * the adapter's payment methods directly; both paths end in a when over the failure kind. The
 * auth, network, not-found and server kinds map the same way everywhere. Other kinds are resolved
 * per operation from the backend error code, so one code can mean different errors in different
 * calls. Anything unmatched becomes UnknownError wrapping the public exception built from the
 * response.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodsOrdering
import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId
import com.zalririx.sdk.api.error.AuthError
import com.zalririx.sdk.api.error.CreatePaymentProfileError
import com.zalririx.sdk.api.error.NetworkError
import com.zalririx.sdk.api.error.NotFound
import com.zalririx.sdk.api.error.PaymentMethodNotFoundError
import com.zalririx.sdk.api.error.PaymentMethodRejectedError
import com.zalririx.sdk.api.error.PaymentProfileAlreadyExistsError
import com.zalririx.sdk.api.error.PaymentProfileDoesNotExistError
import com.zalririx.sdk.api.error.ServerError
import com.zalririx.sdk.api.error.UnknownError
import com.zalririx.sdk.api.error.UsedByUnsettledTransactionsError
import com.zalririx.sdk.api.error.UserHasActiveTrackerError
import com.zalririx.sdk.api.services.preview.PreviewUserPayments
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal.Kind.AUTH_ERROR
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal.Kind.CONFLICT_ERROR
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal.Kind.NETWORK_ERROR
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal.Kind.NOT_FOUND_ERROR
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal.Kind.SERVER_ERROR
import com.zalririx.sdk.internal.adapters.https.model.HttpRequest
import com.zalririx.sdk.internal.adapters.https.model.toPublicException
import java.io.IOException

/**
 * httpAdapter is typed as HttpCommon, but every operation casts it to PaymentApiClient, so the
 * instance passed in must implement both or each call throws ClassCastException at the cast.
 */
internal class UserPaymentsApiImpl(private val httpAdapter: HttpCommon) :
    PreviewUserPayments {

    /**
     * Delegates to the private helper, which runs the profile list request and maps failures by
     * kind only, with no code-based cases.
     */
    override suspend fun getPaymentProfiles() = getPaymentProfilesResult()
    /**
     * The optional name and the set of payment method strings go unchanged into the create
     * request, and its outcome shares the result mapping with the no-argument overload.
     */
    override suspend fun createPaymentProfile(
        name: String?,
        paymentMethods: Set<String>
    ) = createPaymentProfileResult(
        HttpRequest.execute(
            PaymentProfilesCreateCoroutine(httpAdapter as PaymentApiClient, name, paymentMethods)
        )
    )

    /**
     * Uses the same result mapping as the overload above, but the request object takes only the
     * client.
     */
    override suspend fun createPaymentProfile() = createPaymentProfileResult(
        HttpRequest.execute(InstantPaymentProfileCoroutine(httpAdapter as PaymentApiClient))
    )

    override suspend fun getPaymentProfile() = getPaymentProfileResult()

    /**
     * A successful response may carry no profile, and toPaymentProfileResult turns that into a
     * failure instead of passing a null value on.
     */
    override suspend fun getActivePaymentProfile() =
        (httpAdapter as PaymentApiClient).getActivePaymentProfile()
            .toPaymentProfileResult()

    /**
     * Shares the null-to-failure handling of getActivePaymentProfile.
     */
    override suspend fun setActivePaymentProfile(paymentProfileId: PaymentProfileId) =
        (httpAdapter as PaymentApiClient).setActivePaymentProfile(paymentProfileId)
            .toPaymentProfileResult()

    /**
     * Calls the client directly rather than through HttpRequest.execute. A failure is mapped first
     * by kind, and only kinds outside the four listed fall through to the backend code. A code
     * with no case yields null, which the elvis below turns into UnknownError.
     */
    override suspend fun deletePaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodId: PaymentMethodId
    ) = when (
        val result =
            (httpAdapter as PaymentApiClient).removePaymentMethodFromProfile(paymentProfileId, paymentMethodId)
    ) {
        is Failure -> Failure(
            when (result.value.kind) {
                NOT_FOUND_ERROR -> NotFound
                AUTH_ERROR -> AuthError
                SERVER_ERROR -> ServerError
                // A network failure keeps its cause when that cause is an IOException; any other
                // or missing throwable is replaced by an IOException with an empty message, so
                // NetworkError always receives one.
                NETWORK_ERROR -> NetworkError(result.value.throwable as? IOException ?: IOException(""))
                // other kinds are told apart by the backend error code
                else -> when (result.value.code) {
                    // Both codes map to NotFound here, but orderPaymentMethod reads the second one
                    // as PaymentProfileDoesNotExistError, so each code is interpreted per
                    // endpoint.
                    50397184,
                    50462720 -> NotFound

                    // These two codes give errors specific to removal. A failure whose kind is
                    // NOT_FOUND_ERROR never reaches them, because the kind is checked before the
                    // code.
                    67371521 -> UserHasActiveTrackerError
                    67371524 -> UsedByUnsettledTransactionsError
                    else -> null
                }
            } ?: UnknownError(result.value.toPublicException())
        )

        is OutcomeSuccess -> OutcomeSuccess(result.value)
    }.toApiResult()

    /**
     * Mapping follows deletePaymentMethod, but the code table differs. For example, a failure of a
     * kind other than the four with code 50462720 yields PaymentProfileDoesNotExistError here,
     * whereas deletePaymentMethod gives NotFound.
     */
    override suspend fun orderPaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodsOrdering: PaymentMethodsOrdering
    ) = when (
        val result =
            (httpAdapter as PaymentApiClient).orderPaymentMethod(paymentProfileId, paymentMethodsOrdering)
    ) {
        is Failure -> Failure(
            when (result.value.kind) {
                NOT_FOUND_ERROR -> NotFound
                AUTH_ERROR -> AuthError
                SERVER_ERROR -> ServerError
                NETWORK_ERROR -> NetworkError(result.value.throwable as? IOException ?: IOException(""))
                // other kinds are told apart by the backend error code
                else -> when (result.value.code) {
                    50462720 -> PaymentProfileDoesNotExistError
                    50561031 -> PaymentMethodNotFoundError

                    50397184 -> NotFound
                    else -> null
                }
            } ?: UnknownError(result.value.toPublicException())
        )

        is OutcomeSuccess -> OutcomeSuccess(result.value)
    }.toApiResult()

    /**
     * Runs through HttpRequest.execute with the profile id and the draft. Only one backend code is
     * recognised, so every other failure outside the four kinds becomes UnknownError.
     */
    override suspend fun createPaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethod: PaymentMethodDraft
    ) = when (
        val result = HttpRequest.execute(
            AddPaymentMethodCoroutine(
                httpAdapter as PaymentApiClient,
                paymentProfileId,
                paymentMethod
            )
        )
    ) {
        is Failure -> Failure(
            when (result.value.kind) {
                NOT_FOUND_ERROR -> NotFound
                AUTH_ERROR -> AuthError
                SERVER_ERROR -> ServerError
                NETWORK_ERROR -> NetworkError(result.value.throwable as? IOException ?: IOException(""))
                // other kinds are told apart by the backend error code
                else -> when (result.value.code) {
                    67240704 -> PaymentMethodRejectedError
                    else -> null
                }
            } ?: UnknownError(result.value.toPublicException())
        )

        is OutcomeSuccess -> OutcomeSuccess(result.value)
    }.toApiResult()

    /**
     * A failure whose kind is beyond the four listed, including CONFLICT_ERROR, becomes
     * UnknownError; success values pass through unchanged.
     */
    private suspend fun getPaymentProfilesResult() = HttpRequest.execute(
        PaymentProfilesCoroutine(httpAdapter as PaymentApiClient)
    ).run {
        when (this) {
            is OutcomeSuccess -> OutcomeSuccess(value)
            is Failure -> Failure(
                when (value.kind) {
                    AUTH_ERROR -> AuthError
                    NETWORK_ERROR -> NetworkError(value.throwable as? IOException ?: IOException(""))
                    NOT_FOUND_ERROR -> NotFound
                    SERVER_ERROR -> ServerError
                    else -> UnknownError(value.toPublicException())
                }
            )
        }
    }.toApiResult()

    /**
     * Uses the same mapping as getPaymentProfilesResult, but the request is built with
     * PaymentProfileLoader.
     */
    private suspend fun getPaymentProfileResult() = HttpRequest.execute(
        PaymentProfileLoader(httpAdapter as PaymentApiClient)
    ).run {
        when (this) {
            is OutcomeSuccess -> OutcomeSuccess(value)
            is Failure -> Failure(
                when (value.kind) {
                    AUTH_ERROR -> AuthError
                    NETWORK_ERROR -> NetworkError(value.throwable as? IOException ?: IOException(""))
                    NOT_FOUND_ERROR -> NotFound
                    SERVER_ERROR -> ServerError
                    else -> UnknownError(value.toPublicException())
                }
            )
        }
    }.toApiResult()

    companion object {
        // Kept in the companion because it uses only its argument. The inner when makes
        // CONFLICT_ERROR the one extra case and reports it as PaymentProfileAlreadyExistsError.
        // The result is then narrowed with as? to CreatePaymentProfileError, and any mapped error
        // that does not implement that type is replaced by UnknownError, so the failure value
        // always fits the create API's error type.
        private fun createPaymentProfileResult(paymentProfile: Outcome<PaymentProfile, ErrorResponseInternal>) =
            paymentProfile.run {
                when (this) {
                    is OutcomeSuccess -> OutcomeSuccess(value)
                    is Failure -> Failure(
                        when (value.kind) {
                            AUTH_ERROR -> AuthError
                            NETWORK_ERROR -> NetworkError(value.throwable as? IOException ?: IOException(""))
                            NOT_FOUND_ERROR -> NotFound
                            SERVER_ERROR -> ServerError
                            else -> when (value.kind) {
                                CONFLICT_ERROR -> PaymentProfileAlreadyExistsError
                                else -> UnknownError(value.toPublicException())
                            }
                        } as? CreatePaymentProfileError ?: UnknownError(value.toPublicException())
                    )
                }
            }.toApiResult()

        // Runs in two stages. The inner when turns a null success into a Failure holding an
        // ErrorResponseImpl built from two 204 values and a message, and the outer when maps
        // failures by kind. That built response goes through the same kind mapping, so it ends up
        // as whichever error its kind selects, or as UnknownError if its kind is none of the four.
        private fun Outcome<PaymentProfile?, ErrorResponseInternal>.toPaymentProfileResult() =
            when (val paymentProfile = when (this) {
                // a missing profile in a successful response is reported as an error
                is OutcomeSuccess -> value?.let { OutcomeSuccess(it) }
                    ?: Failure(ErrorResponseImpl(204, 204, "Empty PaymentProfile."))
                is Failure -> this
            }) {
                is OutcomeSuccess -> OutcomeSuccess(paymentProfile.value)
                is Failure -> Failure(
                    when (paymentProfile.value.kind) {
                        AUTH_ERROR -> AuthError
                        NETWORK_ERROR -> NetworkError(paymentProfile.value.throwable as? IOException ?: IOException(""))
                        NOT_FOUND_ERROR -> NotFound
                        SERVER_ERROR -> ServerError
                        else -> UnknownError(paymentProfile.value.toPublicException())
                    }
                )
            }.toApiResult()
    }
}
