package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import retrofit2.Response

/**
 * Reads the error of a response whose status is not a success.
 */
internal object ErrorResponseParser {
    fun parse(response: Response<*>): ErrorResponseImpl = response.parseErrorResponse()
}
