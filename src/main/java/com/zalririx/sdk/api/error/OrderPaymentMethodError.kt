package com.zalririx.sdk.api.error

/**
 * The errors that this call can end in: the common ones and NotFound, PaymentMethodNotFoundError, PaymentProfileDoesNotExistError.
 */
sealed interface OrderPaymentMethodError {
    class NotAuthorizedException(message: String? = null) : Exception(message)
    class PaymentProfileNotFoundException(message: String? = null) : Exception(message)
}
