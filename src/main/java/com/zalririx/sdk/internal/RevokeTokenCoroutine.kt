/*
 * Revokes a token through the STS client after waiting on the runner's job. A null token returns
 * right after that wait, and the result type only chooses which log message is written.
 */
package com.zalririx.sdk.internal

internal suspend fun OpenIdSession.revokeToken(token: String?) {
    runner.awaitJobSafely()
    val json = token ?: return

    when (val result = (stsAdapter as ZalririxStsClient).revokeToken(json, clientId)) {
        is HttpResponseError ->
            Logger2.debug("OIDCSessionImpl", "revokeToken ${"Success"}")
        is RevokeFailure -> {
            val error = result.error
            val type = error.type
            val description = error.description
            Logger2.error("OIDCSessionImpl", "revokeToken ${"Failure"} type=$type description=$description")
        }
    }
}
