/*
 * Builds an exception that carries a numeric code, a message that is never null, and an ErrorCode
 * resolved from that code. It can be built from raw values or from an ErrorResponseInternal, whose
 * possibly null message becomes an empty string.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal

internal class ApiException2 : Exception {
    val code: Int
    override val message: String
    val errorCode: ErrorCode

    constructor(code: Int, message: String) : super(message) {
        this.code = code
        this.message = message
        errorCode = ErrorCode.fromErrorCode(code)
    }

    constructor(errorResponse: ErrorResponseInternal) : super(errorResponse.message, errorResponse.throwable) {
        code = errorResponse.code
        message = errorResponse.message.orEmpty()

        @Suppress("UNUSED_VARIABLE")
        val data = errorResponse.data
        var parsedErrorCode = ErrorCode.fromErrorCode(code)
        // A network-kind failure whose code resolves to no known error is reported as
        // NO_CONNECTION instead of UNKNOWN_API_ERROR.
        if (parsedErrorCode == ErrorCode.UNKNOWN_API_ERROR && errorResponse.kind == ErrorResponseInternal.Kind.NETWORK_ERROR) {
            parsedErrorCode = ErrorCode.NO_CONNECTION
        }

        errorCode = parsedErrorCode
    }
}
