package com.zalririx.sdk.api.error

/**
 * The errors that fetching the info can end in.
 */
sealed interface GetInfoError {
    class NotReadyException(message: String? = null) : Exception(message)
}
