/*
 * Checks whether an OkHttp response has an error body whose decoded code equals one fixed value.
 * Any exception is logged and yields false.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.https.model.ErrorResponse
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import kotlinx.serialization.builtins.nullable

import java.nio.charset.Charset

import okhttp3.Response

internal object UnauthorizedResponseHandler {
    fun isUnauthorized(response: Response): Boolean {
        try {
            val errorBody = response.body
            // A null body skips the check and falls through to false.
            errorBody?.let {
                val err = it.source()
                // Buffering the whole body and reading a clone leaves the response body unconsumed
                // for later readers.
                err.request(Long.MAX_VALUE)
                val error: ErrorResponse? = SerializationModules.defaultJson.decodeFromString(
                    deserializer = ErrorResponseImpl.serializer().nullable,
                    string = err.buffer.clone().readString(Charset.forName("UTF-8"))
                )
                val is401 = error != null && error.code == 67207172
                if (is401) {
                    return true
                }
            }
        } catch (e: Exception) {
            // Malformed or non-matching JSON lands here or falls through, so the result is false.
            Logger2.debug("UnauthorizedResponseHandler", "Exception while handling unauthorized response: " + e.localizedMessage)
            if (Logger2.enabled) {
                e.printStackTrace()
            }
        }
        return false
    }
}
