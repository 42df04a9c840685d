package com.zalririx.sdk.api.error

/**
 * The errors that this call can end in: the common ones and NotFound, UsedByUnsettledTransactionsError, UserHasActiveTrackerError.
 */
sealed interface DeletePaymentMethodError {
    class NotAuthorizedException(message: String? = null) : Exception(message)
    class PaymentMethodNotFoundException(message: String? = null) : Exception(message)
}
