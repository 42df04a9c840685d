package com.zalririx.sdk.internal

import okhttp3.Interceptor
import okhttp3.Response

/**
 * An [Interceptor] that adds the headers given by an [HttpRequestConfiguration] object.
 *
 * This interceptor is thread-safe.
 */
internal class HeaderInterceptor(httpRequestConfiguration: HttpRequestConfiguration) :
    Interceptor {
    var headers: Map<String, String>

    init {
        synchronized(this) {
            // toMap makes a copy, so later changes to the configuration's map don't reach this
            // interceptor.
            headers = httpRequestConfiguration.headers.toMap() // create a copy
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // Locks on this so reading headers here is ordered with the assignment made in init.
        synchronized(this) {
            headers.forEach {
                // addHeader appends, so a header already on the request keeps its value beside the
                // added one.
                builder.addHeader(it.key, it.value)
            }
        }
        return chain.proceed(builder.build())
    }
}
