/*
 * Awaits AuthRepository.getToken with forceRefresh, then passes the response on.
 */
package ch.sbb.swisspass

suspend fun runTokenRefresh(forceRefresh: Boolean, listener: ResultCallback<TokenResponse>) {
    val response: TokenResponse = AuthRepository.getToken(forceRefresh)
    listener.onResult(response)
}
