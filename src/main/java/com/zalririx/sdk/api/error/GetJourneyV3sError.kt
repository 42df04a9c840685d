package com.zalririx.sdk.api.error

/**
 * The errors that this call can end in: the common ones.
 */
sealed interface GetJourneyV3sError {
    class NotAuthorizedException(message: String? = null) : Exception(message)
}
