package com.zalririx.sdk.api.error

/**
 * The errors that this call can end in: the common ones and NotFound.
 */
sealed interface GetTransactionByIdError {
    class NotAuthorizedException(message: String? = null) : Exception(message)
    class UnknownValidationFailure(message: String? = null) : Exception(message)
    class NotFound(message: String? = null) : Exception(message)
}
