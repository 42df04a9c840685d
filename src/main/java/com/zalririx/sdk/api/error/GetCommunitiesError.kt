package com.zalririx.sdk.api.error

/**
 * The errors that this call can end in: the common ones and NotFound.
 */
sealed interface GetCommunitiesError {
    class NotReadyError(message: String? = null) : Exception(message)
}
