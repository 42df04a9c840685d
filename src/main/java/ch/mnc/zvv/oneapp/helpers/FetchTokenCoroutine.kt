/*
 * Requests a token and stores the response even when tokenError then reports a failure.
 */
package ch.mnc.zvv.oneapp.helpers

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal suspend fun SwissPassSession.fetchToken(completion: CancellableContinuation<String?>) {
    val response = loginClient.value.requestToken()

    storeToken(response)

    val error = tokenError(response)

    // Resumes only a still-active continuation, with null on error.
    if (completion.isActive == true) {
        completion.resume(
            if (error == null) response.accessToken!! else null
        )
    }
}
