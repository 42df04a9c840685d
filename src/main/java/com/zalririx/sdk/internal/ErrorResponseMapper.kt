package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import retrofit2.Response

/**
 * The error helpers of NetworkUtils.kt, under the name that their callers use.
 */
internal object ErrorResponseMapper {
    fun parseErrorResponse(response: Response<*>): ErrorResponseImpl = response.parseErrorResponse()

    fun <T : Any> toResult(outcome: Outcome<T, ErrorResponseImpl>): Result<T> = outcome.toResult()

    fun <T> identity(value: T): T = value
}
