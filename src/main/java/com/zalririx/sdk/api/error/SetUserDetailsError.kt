package com.zalririx.sdk.api.error

/**
 * The errors that this call can end in: the common ones and NotFound, FirstOrLastNameMissingError.
 */
sealed interface SetUserDetailsError {
    class NotIdentifiedError(message: String? = null) : Exception(message)
}
