/*
 * Abstract error contract over ErrorResponse that adds a classification kind, the optional cause
 * throwable, and a flag for whether the error came from one. toPublicException turns it into a
 * plain Exception that carries the message, with the throwable as its cause.
 */
package com.zalririx.sdk.internal.adapters.https.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject as z_2

internal abstract class ErrorResponseInternal(
    status: Int,
    code: Int,
    message: String?,
    data: z_2?,
) : ErrorResponse(
    status = status,
    code = code,
    message = message,
    data = data,
) {
    abstract val kind: Kind

    abstract val throwable: Throwable?

    abstract val isMadeFromThrowable: Boolean

    enum class Kind {
        BAD_REQUEST_ERROR,
        CONFLICT_ERROR,
        AUTH_ERROR,
        NETWORK_ERROR,
        SERVER_ERROR,
        NOT_FOUND_ERROR,
        WORKFLOW_ERROR,
        UNKNOWN_ERROR,
    }
}

internal fun ErrorResponseInternal.toPublicException(): Exception = Exception(
    this.message,
    this.throwable,
)
