/*
 * Serializable error payload holding a status, a numeric code, an optional message and optional
 * raw JSON data.
 */
package com.zalririx.sdk.internal.adapters.https.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
open class ErrorResponse(
    open val status: Int,
    open val code: Int,
    open val message: String?,
    open val data: JsonElement?,
) {
    companion object {
        /**
         * A single shared instance that uses -1 for both status and code, with a fixed message and
         * no data.
         */
        val unknownError = ErrorResponse(
            status = -1,
            code = -1,
            message = "unknown error",
            data = null,
        )
    }
}
