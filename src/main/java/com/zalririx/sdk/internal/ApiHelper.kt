package com.zalririx.sdk.internal

/**
 * Runs an API call so that nothing it throws escapes: the throwable becomes the failure.
 */
internal object ApiHelper {
    inline fun <T> runCatching(block: () -> T): ApiOutcome<T> =
        try {
            ApiSuccess(block())
        } catch (e: Throwable) {
            ApiFailure(e)
        }
}
