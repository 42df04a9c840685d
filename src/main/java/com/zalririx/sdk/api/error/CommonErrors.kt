/*
 * Groups the failures that every listed call error type shares. Each of those sealed interfaces is
 * a supertype here, so AuthError and ServerError can be passed wherever any of those error types
 * is expected.
 */
package com.zalririx.sdk.api.error

/**
 * The errors that any call to the server can end in.
 */
sealed interface CommonErrors : GetUserDetailsError, SetUserDetailsError, GetPassesError, CreatePassError, DeletePassError, SetOriginalCommunityError, GetPaymentProfileError, CreatePaymentProfileError, GetPaymentProfilesError, ActivePaymentProfileError, CreatePaymentMethodError, DeletePaymentMethodError, OrderPaymentMethodError, GetCommunitiesError, GetCommunityError, GetTariffError, GetTariffsError, GetAllRegionsConfigsError, GetJourneyV3sError, GetJourneyV3ByIdError, GetTransactionsError, GetTransactionByIdError {
    /**
     * This is a nested exception class and does not itself implement CommonErrors.
     */
    class NotIdentifiedError(message: String? = null) : Exception(message)
}
