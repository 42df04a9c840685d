/*
 * Represents an HTTP error built either from a response's status, code, message and optional JSON
 * data, or from a caught Throwable, which sets status and code to -1. Its kind is derived from the
 * status first, and the stored throwable is consulted only when no listed status matches.
 */
package com.zalririx.sdk.internal.adapters.https.model

import java.io.IOException
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonObject as z_2

@Serializable(with = ErrorResponseImplSerializer::class)
internal class ErrorResponseImpl(
    status: Int,
    code: Int,
    message: String?,
    data: z_2? = null,
) : ErrorResponseInternal(status, code, message, data) {

    @Transient
    override var throwable: Throwable? = null
        private set

    override val kind: Kind
        get() {
            // Status checks run before the throwable check. A throwable-built error (status -1)
            // matches no status, so it becomes NETWORK_ERROR only when the throwable is an
            // IOException. For example, 502 gives SERVER_ERROR and 418 gives UNKNOWN_ERROR.
            return if (status == 401 || status == 403) Kind.AUTH_ERROR
            else if (status in 500..511) Kind.SERVER_ERROR
            else if (status == 404) Kind.NOT_FOUND_ERROR
            else if (status == 400) Kind.BAD_REQUEST_ERROR
            else if (status == 409) Kind.CONFLICT_ERROR
            else if (status == 422) Kind.WORKFLOW_ERROR
            else if (throwable is IOException) Kind.NETWORK_ERROR
            else Kind.UNKNOWN_ERROR
        }

    override val isMadeFromThrowable: Boolean
        get() = throwable != null

    constructor(throwable: Throwable) : this(
        status = -1,
        code = -1,
        message = throwable.message,
    ) {
        this.throwable = throwable
    }

    override fun toString(): String {
        return "ErrorResponseImpl(status=$status, code=$code, message=$message, throwable=$throwable)"
    }
}
