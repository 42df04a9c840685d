/*
 * Appends a form-encoded language parameter, taken from LanguageHelper.getSupportedLanguage, to
 * each POST body in the same way ClientIdInterceptor adds me; other methods pass through
 * unchanged.
 */
package app.network

import ch.mnc.zvv.oneapp.extensions.LanguageHelper
import java.io.IOException
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

object LanguageInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Runs after ClientIdInterceptor in ApiClient's client, so a POST body a=1 is sent as
        // a=1&me=<id>&language=<lang>.
        chain.request().let { currentRequest ->
            val oldPostArgs = if (currentRequest.method == "POST") {
                "${currentRequest.body?.let { ApiClient.bodyToString(it) }}&"
            } else ""

            // FormBody URL-encodes the value, and bodyToString reads the encoded pair back as
            // plain text for joining.
            val langPostArgs = ApiClient.bodyToString(
                FormBody.Builder()
                    .add("language", LanguageHelper.getSupportedLanguage())
                    .build()
            )
            val newPostArgs = "$oldPostArgs$langPostArgs"

            val newRequest = currentRequest.newBuilder().apply {
                if (currentRequest.method == "POST") {
                    post(
                        newPostArgs.toRequestBody(
                            currentRequest.body?.contentType()
                        )
                    )
                }
            }

            return chain.proceed(newRequest.build())
        }
    }
}
