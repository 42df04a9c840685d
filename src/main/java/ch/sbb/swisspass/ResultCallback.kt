package ch.sbb.swisspass

/**
 * Receives the result of a request made through the callback API.
 */
fun interface ResultCallback<T> {
    fun onResult(result: T)
}

typealias ResultListener = ResultCallback<AuthOutcome>
