package app.network

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

object TestDataTimeoutInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // performs the call, then always fails to simulate a data timeout
        chain.proceed(chain.request()).close()
        // The response from proceed is closed and discarded; mapToErrorResult turns this exception into a
        // NetworkFailure.
        throw TestDataTimeoutException
    }
}
