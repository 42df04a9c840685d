package com.zalririx.sdk.api.services

/**
 * The result of a call to the SDK's server: its data, or the cause of its failure.
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()

    data class Failure(val cause: Any?) : ApiResult<Nothing>()
}
