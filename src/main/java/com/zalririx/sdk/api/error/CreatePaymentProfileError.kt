package com.zalririx.sdk.api.error

/**
 * The errors that this call can end in: the common ones and PaymentProfileAlreadyExistsError.
 */
sealed interface CreatePaymentProfileError {
    class NotAuthorizedException(message: String? = null) : Exception(message)
}
