package ch.sbb.swisspass

/**
 * Requests a login for the given scope and hands the outcome to [listener].
 */
internal suspend fun requestLoginWithListener(
    client: SwissPassLoginClient,
    scope: ScopeList,
    listener: ResultListener,
) {
    val response = client.requestLogin(scope)
    // An exception from requestLogin propagates and the listener is never called.
    listener.onResult(response)
}
