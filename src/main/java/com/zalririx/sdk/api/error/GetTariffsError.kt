package com.zalririx.sdk.api.error

/**
 * The errors that this call can end in: the common ones.
 */
sealed interface GetTariffsError {
    class NotSupportedError(message: String? = null) : Exception(message)
    class PageDoesNotExistError(message: String? = null) : Exception(message)
}
