/*
 * Sets one fixed header on each outgoing request; its name is decoded as UTF-8 from a byte array
 * and its value comes from ZVVTICKETING_AUTH_HEADER_VALUE.
 */
package app.network

import ch.mnc.zvv.oneapp.models.ZVVTICKETING_AUTH_HEADER_VALUE
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Response

// Adds the ticketing header to every request.
object AuthInterceptor : Interceptor {

    /**
     * Uses header rather than addHeader, so any value already set under that name is replaced.
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.request().newBuilder()
            .header(
                String(
                    byteArrayOf(65, 117, 116, 104, 111, 114, 105, 122, 97, 116, 105, 111, 110),
                    Charset.forName("UTF-8"),
                ),
                ZVVTICKETING_AUTH_HEADER_VALUE,
            )
            .build()
            .let {
                chain.proceed(it)
            }
}
