package com.zalririx.sdk.api.error

/**
 * The errors that this call can end in: the common ones and NotFound, AlreadyExistsError, PassActiveOnAnotherDeviceError, PassCannotBeCreatedError, PersonalDataNotMatchingCardDataError, ZoneNotFoundError.
 */
sealed interface CreatePassError {
    class NotAuthorizedException(message: String? = null) : Exception(message)
    class UnsupportedIssuerError(message: String? = null) : Exception(message)
    class InvalidPassIdError(message: String? = null) : Exception(message)
}
