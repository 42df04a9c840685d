package app.network

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The interceptor that every OkHttpClient.Builder from Koin gets after the logging one (the HTTP
 * module's HttpConfig). It hands each request on as it stands; the API client adds its own
 * auth, client-id and language interceptors to the builder.
 */
class CombinedSourceObserver : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
