/*
 * Adds the X-API-Key header with the configured key to every request, replacing any value already
 * set.
 */
package ch.ubique.viadi.sdk.core.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the SDK's API key with every request.
 */
internal class ApiKeyInterceptor(private val apiKey: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header(HEADER_API_KEY, apiKey).build())

    internal companion object {
        const val HEADER_API_KEY = "X-API-Key"
    }
}
