/*
 * OkHttp interceptor that adds User-Agent and X-App-Domain headers built from the SDK parameters
 * it holds. The parameters property can replace those parameters or set them to null between
 * requests.
 */
package com.zalririx.sdk.internal

import android.content.Context
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.domains.UserAgentFactory
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class HeaderInterceptor2(
    private val context: Context,
    zalririxSdkParameters: ZalririxSdkParameters,
) :
    Interceptor {
    private var zalririxSdkParameters: ZalririxSdkParameters? = zalririxSdkParameters

    /**
     * The parameters, as updateParameters replaces them.
     */
    var parameters: ZalririxSdkParameters?
        get() = zalririxSdkParameters
        set(value) { zalririxSdkParameters = value }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends rather than replaces, so a header already on the request is sent
        // twice.
        val requestBuilder: Request.Builder = chain.request().newBuilder()
        // Without parameters the original request is sent unchanged
        return zalririxSdkParameters?.let { p ->
            requestBuilder.addHeader("User-Agent", UserAgentFactory.userAgent(context, p).value)
            requestBuilder.addHeader("X-App-Domain", p.appDomain.value)
            // The parameters are captured once as p, so a change made during this request cannot
            // mix values from two parameter sets.
            chain.proceed(requestBuilder.build())
        } ?: chain.proceed(chain.request())
    }
}
