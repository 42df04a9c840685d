package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.ApiResult
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl

/**
 * ApiResultMapper.toApiResult in the extension form that the services call.
 */
internal fun <T> ApiOutcome<T>.toApiResult(): ApiResult<T> = ApiResultMapper.toApiResult(this)

/**
 * An ApiResult as the outcome that the bridge dispatches, under the name the history uses.
 */
internal fun <T> ApiResult<T>.mapSdkResult(): ApiOutcome<T> = ApiResultMapper.toResult(this)

/**
 * Maps the data of a successful result; a failure passes unchanged.
 */
internal inline fun <T, R> ApiResult<T>.mapOnSuccess(transform: (T) -> R): ApiResult<R> = when (this) {
    is ApiResult.Success -> ApiResult.Success(transform(data))
    is ApiResult.Failure -> this
}

/**
 * map under the name the services use.
 */
internal inline fun <V, E, R> Outcome<V, E>.mapSuccess(transform: (V) -> R): Outcome<R, E> = map(transform)

/**
 * Maps the error of a failed outcome; a successful one passes unchanged.
 */
internal inline fun <V, E, F> Outcome<V, E>.mapError(transform: (E) -> F): Outcome<V, F> = when (this) {
    is Outcome.OutcomeSuccess -> this
    is Outcome.Failure -> Outcome.Failure(transform(value))
}

internal inline fun <V, E, F> Outcome<V, E>.mapLeft(transform: (E) -> F): Outcome<V, F> = mapError(transform)

/**
 * Chains a call on the value of a successful outcome; a failed one passes unchanged.
 */
internal inline fun <V, E, R> Outcome<V, E>.flatMap(transform: (V) -> Outcome<R, E>): Outcome<R, E> = when (this) {
    is Outcome.OutcomeSuccess -> transform(value)
    is Outcome.Failure -> this
}

/**
 * Runs the action on the value of a successful outcome, and passes the outcome on unchanged.
 */
internal inline fun <V, E> Outcome<V, E>.onSuccess(action: (V) -> Unit): Outcome<V, E> {
    if (this is Outcome.OutcomeSuccess) action(value)
    return this
}

/**
 * An outcome of an outcome as one outcome: the inner one when the outer succeeded.
 */
internal fun <V, E> flattened(outcome: Outcome<Outcome<V, E>, E>): Outcome<V, E> = outcome.flatten()

/**
 * A failure with a throwable as a failure with the error response it stands for.
 */
internal fun <V> Outcome<V, Throwable>.mapErrorResponse(): Outcome<V, ErrorResponseImpl> = mapError { ErrorResponseImpl(it) }
