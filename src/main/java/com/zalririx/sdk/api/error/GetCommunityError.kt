package com.zalririx.sdk.api.error

/**
 * The errors that this call can end in: the common ones and NotFound.
 */
sealed interface GetCommunityError {
    class NotSupportedError(message: String? = null) : Exception(message)
    class NotFoundError(message: String? = null) : Exception(message)
    class NoTranslationError(message: String? = null) : Exception(message)
}
