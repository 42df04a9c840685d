package com.zalririx.sdk.api.error

/**
 * The errors that this call can end in: the common ones and NotFound, OriginalCommunityAlreadyExistError.
 */
sealed interface SetOriginalCommunityError {
    class NotIdentifiedError(message: String? = null) : Exception(message)
    class UserHasAlreadyOriginalCommunityError(message: String? = null) : Exception(message)
    class InvalidIdError(message: String? = null) : Exception(message)
}
