/*
 * Helpers that bridge Retrofit and Play services results into the SDK's ApiSuccess/ApiFailure
 * Outcome and on into Kotlin Result values, plus ANSI colouring for console text.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.exceptions.ApiException
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.serialization.decodeFromString
import retrofit2.Response

/**
 * Never throws for a bad body. Missing or blank text gives "Empty error body", and text that
 * cannot be parsed gives the parser's message. Both fallbacks use the HTTP code as status and -1
 * as code.
 */
internal fun Response<*>.parseErrorResponse(): ErrorResponseImpl {
    return this.errorBody()
        ?.string()
        ?.takeIf { it.isNotBlank() }
        ?.let { errorBody ->
            val statusCode = this.code()
            try {
                // The decode target is nullable, so a body of literal null decodes to null and
                // falls through to the "Empty error body" result.
                SerializationModules.defaultJson.decodeFromString<ErrorResponseImpl?>(
                    errorBody,
                )
            } catch (exception: Exception) {
                ErrorResponseImpl(
                    status = statusCode,
                    code = -1,
                    message =
                        exception.message
                            ?: "Error body does not contain a well formed error",
                )
            }
        }
        ?: ErrorResponseImpl(status = this.code(), code = -1, message = "Empty error body")
}

/**
 * The coroutine suspends until the task completes, then resumes once with whichever listener
 * fires, as ApiFailure or ApiSuccess.
 */
internal suspend fun <T> Task<T>.awaitResult(): Outcome<T, Exception> =
    suspendCoroutine { continuation ->
        addOnFailureListener { exception ->
            continuation.resume(ApiFailure(exception))
        }.addOnSuccessListener { result ->
            continuation.resume(ApiSuccess(result))
        }
    }

internal fun <T> T.identity(): T = this

/**
 * Uses the value itself as the mapping, so a success always becomes Result.success, because T is
 * non-null.
 */
internal fun <T : Any> Outcome<T, ErrorResponseImpl>.toResult(): Result<T> = toResult { it }

/**
 * A mapper that returns null turns a success into a failure. A rejected value v, for example,
 * gives IllegalArgumentException("Couldn't map v").
 */
internal fun <T, R : Any> Outcome<T, ErrorResponseImpl>.toResult(mapper: (T) -> R?): Result<R> =
    when (this) {
        is ApiSuccess -> {
            val mapped = mapper(value)
            if (mapped != null) {
                Result.success(mapped)
            } else {
                Result.failure(IllegalArgumentException("Couldn't map $value"))
            }
        }

        is ApiFailure -> {
            // The error's own throwable is used when present. Otherwise the SDK ApiException is
            // built from the error code and message, and a missing message becomes empty text.
            Result.failure(error.throwable ?: ApiException(error.code, error.message.orEmpty()))
        }
    }

/** Wraps the text in ANSI escape codes for green output. */
internal fun String.green(): String = "\u001b[32m" + this + "\u001b[0m"

/** Wraps the text in ANSI escape codes for red output. */
internal fun String.red(): String = "\u001b[31m" + this + "\u001b[0m"

/** Wraps the text in ANSI escape codes for yellow output. */
internal fun String.yellow(): String = "\u001b[33m" + this + "\u001b[0m"
