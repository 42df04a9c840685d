package app.network

import java.io.IOException

/** The simulated data timeout that TestDataTimeoutInterceptor throws after each call. */
object TestDataTimeoutException : IOException("test data timeout") {
    private fun readResolve(): Any = TestDataTimeoutException
}
