package ch.sbb.swisspass

import android.net.Uri
import java.io.IOException
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun revokeToken(token: String, settings: Settings, discoveryData: DiscoveryRepository.DiscoveryData) {
    // Uri.Builder percent-encodes each value, producing a form-style body for the revocation
    // endpoint.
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
    // Revocation is best effort: the status code is only logged and I/O failures are swallowed.
    try {
        val resp = AccountRepository.httpClient.newCall(request).awaitResponseWithoutBody()
        AccountRepository.LOG.info("Revocation call finished with statusCode=${resp.code}")
    } catch (e: IOException) {
        AccountRepository.LOG.info("Revocation call failed with exception", e)
    }
}
