package ch.sbb.swisspass

/**
 * Asks the user to verify his/her identity with the given method and hands the outcome to [listener].
 */
internal suspend fun requestAuthenticationWithListener(
    client: SwissPassLoginClient,
    reauthenticationMethod: ScreenLockType,
    infoText: String,
    listener: ResultListener,
) {
    val result = client.requestAuthentication(reauthenticationMethod, infoText)
    // The listener receives the result only when requestAuthentication returns normally;
    // exceptions propagate past it.
    listener.onResult(result)
}
