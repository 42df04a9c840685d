package ch.ubique.libs.okhttp.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sets the User-Agent header of every request; without a given [userAgent] it is the system's http.agent.
 */
class UserAgentInterceptor(private val userAgent: String? = System.getProperty("http.agent")) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(
            if (userAgent.isNullOrEmpty()) request else request.newBuilder().header("User-Agent", userAgent).build()
        )
    }
}
