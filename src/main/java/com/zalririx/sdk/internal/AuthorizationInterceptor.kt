/*
 * Attaches the token from the token loader as the Authorization header of each outgoing OkHttp
 * request, then checks the response and asks the same loader to refresh when the server answers
 * 401 or 403. Both steps cast tokenLoader to RefreshableTokenLoader, so any other
 * DiagnosticsMarker fails with a ClassCastException on the first request.
 */
package com.zalririx.sdk.internal

import java.io.IOException
import java.net.HttpURLConnection
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class AuthorizationInterceptor(
    val tokenLoader: DiagnosticsMarker
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        chain.request().newBuilder()
        val requestBuilder: Request.Builder = chain.request().newBuilder()
        val validToken = (tokenLoader as RefreshableTokenLoader).getValidToken()
        if (validToken != null) {
            Logger2.debug(
                "OIDCAuthInterceptor",
                "intercept will set token=" + validToken.hashCode() + ""
            )
            if (requestBuilder.header("Authorization", validToken.value()) == null) {
                Logger2.error(
                    "OIDCAuthInterceptor",
                    "No valid token returned"
                )
            }
        } else {
            Logger2.error("OIDCAuthInterceptor", "No valid token returned")
        }
        // The request is sent even when no token was available, just without the header.
        val response = chain.proceed(requestBuilder.build())
        handleUnauthorized(response)
        return response
    }

    fun handleUnauthorized(response: Response) {
        val code = response.code

        // Only unsuccessful 401 or 403 answers reach the refresh: a 200 or a 500 returns here or
        // below, and the response itself is always passed back unchanged.
        if (response.isSuccessful) return

        if (code != HttpURLConnection.HTTP_FORBIDDEN && code != HttpURLConnection.HTTP_UNAUTHORIZED) return
        Logger2.warn(
            "OIDCAuthInterceptor",
            "Unauthenticated request (" + response.code + "), will force a refresh"
        )
        (tokenLoader as RefreshableTokenLoader).forceRefreshNow()
    }

}
