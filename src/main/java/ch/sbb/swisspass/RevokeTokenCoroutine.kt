/*
 * Revokes a refresh token by posting a form body to the revocation endpoint from discovery data,
 * and provides a suspending OkHttp helper that waits for a call's status. revokeToken logs the
 * status code or an I/O failure and does not rethrow either.
 */
package ch.sbb.swisspass

import ch.sbb.spc.DiscoveryRepository

import android.net.Uri
import java.io.IOException
import ch.sbb.spc.AuthClient
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun revokeToken(token: String, settings: Settings, discoveryData: DiscoveryRepository.DiscoveryData) {
    // The query string of the built Uri serves as the form body, with each parameter
    // percent-encoded and joined by '&'.
    val requestBody = Uri.Builder()
        .appendQueryParameter("token", token)
        .appendQueryParameter("token_type_hint", "refresh_token")
        .appendQueryParameter("client_id", settings.clientId)
        .build()
        .query
        ?.toRequestBody()
    val request = Request.Builder()
        .url(discoveryData.revocationEndpoint)
        .post(requestBody!!)
        .build()
    // Only IOException is caught, so a failed network call is logged rather than thrown; other
    // exceptions still escape.
    try {
        val resp = AuthClient.httpClient.newCall(request).awaitResponseWithoutBody()
        AuthClient.logger.info("Revocation call finished with statusCode=${resp.code}")
    } catch (e: IOException) {
        AuthClient.logger.info("Revocation call failed with exception", e)
    }
}

/**
 * Suspends until the call completes and closes the body at once, for callers that need only the
 * status.
 */
internal suspend fun Call.awaitResponseWithoutBody(): Response = suspendCancellableCoroutine { cont ->
    enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            cont.resumeWithException(e)
        }

        override fun onResponse(call: Call, response: Response) {
            // The body is closed before resuming, so callers can use the status and headers but
            // not read the body.
            response.close()
            cont.resume(response)
        }
    })
    // Cancelling the coroutine also cancels the enqueued HTTP call.
    cont.invokeOnCancellation { cancel() }
}
