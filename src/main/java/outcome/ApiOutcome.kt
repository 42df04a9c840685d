package outcome

/**
 * The result of a call to the SDK's server: either a value or an error.
 */
sealed class ApiOutcome<out T, out E>

data class ApiSuccess<out T>(val value: T) : ApiOutcome<T, Nothing>()

data class ApiFailure<out E>(val error: E) : ApiOutcome<Nothing, E>()

typealias Outcome<T, E> = ApiOutcome<T, E>

typealias OutcomeSuccess<T> = ApiSuccess<T>

typealias OutcomeFailure<E> = ApiFailure<E>

typealias Success<T> = ApiSuccess<T>

typealias Failure<E> = ApiFailure<E>

/**
 * Runs [block] and turns a thrown error into a failure.
 */
inline fun <T> runCatching(block: () -> T): ApiOutcome<T, Throwable> =
    try {
        ApiSuccess(block())
    } catch (e: Throwable) {
        ApiFailure(e)
    }

/**
 * A failure with [error]; [cause] is the throwable that produced it.
 */
fun <E> failureOf(error: E, @Suppress("UNUSED_PARAMETER") cause: Throwable): ApiOutcome<Nothing, E> = ApiFailure(error)

inline fun <T, E, R> ApiOutcome<T, E>.map(transform: (T) -> R): ApiOutcome<R, E> =
    when (this) {
        is ApiSuccess -> ApiSuccess(transform(value))
        is ApiFailure -> this
    }

inline fun <T, E, F> ApiOutcome<T, E>.mapFailure(transform: (E) -> F): ApiOutcome<T, F> =
    when (this) {
        is ApiSuccess -> this
        is ApiFailure -> ApiFailure(transform(error))
    }

/**
 * Merges an outcome that holds another outcome into one.
 */
fun <T, E> ApiOutcome<ApiOutcome<T, E>, E>.flatten(): ApiOutcome<T, E> =
    when (this) {
        is ApiSuccess -> value
        is ApiFailure -> this
    }
