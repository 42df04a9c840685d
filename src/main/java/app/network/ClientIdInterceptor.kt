/*
 * Appends a form-encoded me parameter, holding the client API identification, to the body of each
 * POST request; requests with other methods pass through unchanged.
 */
package app.network

import java.io.IOException
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

object ClientIdInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // For POST, the existing body text and the encoded me pair are joined with &, so a body
        // a=1 becomes a=1&me=<encoded id>.
        chain.request().let { currentRequest ->
            val oldPostArgs = if (currentRequest.method == "POST") {
                "${currentRequest.body?.let { ApiClient.bodyToString(it) }}&"
            } else ""

            val meArgs = ApiClient.bodyToString(
                FormBody.Builder()
                    .add("me", ApiClient.getClientApiIdentification())
                    .build(),
            )
            val newPostArgs = "$oldPostArgs$meArgs"

            val newRequest = currentRequest.newBuilder().apply {
                if (currentRequest.method == "POST") {
                    // The new body keeps the original content type; for non-POST requests the
                    // builder is left as it was and meArgs is not used.
                    post(
                        newPostArgs.toRequestBody(
                            currentRequest.body?.contentType(),
                        ),
                    )
                }
            }

            return chain.proceed(newRequest.build())
        }
    }
}
