package com.zalririx.sdk.internal

/**
 * The outcome of an internal call: its value, or the error that it failed with.
 */
sealed class Outcome<out V, out E> {

    data class OutcomeSuccess<out V>(val value: V) : Outcome<V, Nothing>() {
        val data: V get() = value
    }

    data class Failure<out E>(val value: E) : Outcome<Nothing, E>() {
        val error: E get() = value
        val cause: E get() = value

        /**
         * The error as a throwable, for the outcomes whose error is one.
         */
        val throwable: Throwable get() = value as Throwable
    }

    companion object {
        @Suppress("FunctionName")
        fun <V> Success(value: V): Outcome<V, Nothing> = OutcomeSuccess(value)

        /**
         * The two outcomes under the names the fake position provider builds them by.
         */
        @Suppress("FunctionName")
        fun <V> ApiSuccess(value: V): Outcome<V, Nothing> = OutcomeSuccess(value)

        @Suppress("FunctionName")
        fun <E> ApiFailure(value: E): Outcome<Nothing, E> = Failure(value)
    }
}

typealias ApiSuccess<V> = Outcome.OutcomeSuccess<V>

typealias ApiFailure<E> = Outcome.Failure<E>

typealias OutcomeSuccess<V> = Outcome.OutcomeSuccess<V>

typealias Failure<E> = Outcome.Failure<E>

/**
 * An outcome whose error type does not matter to its caller.
 */
typealias ApiOutcome<V> = Outcome<V, Any?>

/**
 * Turns an outcome of an outcome into one outcome: the inner one when the outer succeeded.
 */
fun <V, E> Outcome<Outcome<V, E>, E>.flatten(): Outcome<V, E> = when (this) {
    is ApiSuccess -> value
    is ApiFailure -> this
}

inline fun <V, E, R> Outcome<V, E>.map(transform: (V) -> R): Outcome<R, E> = when (this) {
    is ApiSuccess -> ApiSuccess(transform(value))
    is ApiFailure -> this
}

/**
 * A [Result] as an outcome, its failure mapped by [transform].
 */
inline fun <V, E> Result<V>.mapFailure(transform: (Throwable) -> E): Outcome<V, E> = fold(
    onSuccess = { ApiSuccess(it) },
    onFailure = { ApiFailure(transform(it)) },
)
