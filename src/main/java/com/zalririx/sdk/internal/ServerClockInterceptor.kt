/*
 * Checks every successful HTTP response for clock drift. It parses the Date header into an
 * Instant, asks ServerClockImpl.isClockDrifted about it, and calls requestServerTime when drift is
 * found. The response is always returned unchanged, and non-successful responses or responses
 * without a Date header skip the check.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import java.text.SimpleDateFormat
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

internal class ServerClockInterceptor(private val serverClock: ServerClockImpl) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.run {
        request()
        .newBuilder()
        .build()
        .let { request ->
            proceed(request).also { response ->
                if (response.isSuccessful) {
                    response.header("Date")?.let { dateHeaderValue ->
                        try {
                            // A new formatter is made for each response, so no SimpleDateFormat is
                            // shared across threads. Parse errors fall into the catch below and
                            // are only logged.
                            val date =
                                SimpleDateFormat("EEE, dd MMM yyy HH:mm:ss z", Locale.ENGLISH).parse(dateHeaderValue)
                            val instant = Instant.ofEpochMilli(date.time)
                            if (serverClock.isClockDrifted(instant)) {
                                Logger.d("ServerClockInterceptor", "server clock time diverged, trying to re-sync")
                                serverClock.requestServerTime()
                            }
                        } catch (ex: Exception) {
                            Logger.e("ServerClockInterceptor", ex.message, ex)
                        }
                    }
                }

            }
        }
    }
}
