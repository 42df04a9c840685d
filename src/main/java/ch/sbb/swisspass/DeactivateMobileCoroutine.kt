package ch.sbb.swisspass

/**
 * Requests the deactivation of SwissPass Mobile and hands the outcome to [listener].
 */
internal suspend fun requestSwissPassMobileDeactivationWithListener(
    client: SwissPassMobileClient,
    listener: ResultListener,
) {
    val result = client.requestSwissPassMobileDeactivation()
    // An exception from the request propagates and skips the listener entirely.
    listener.onResult(result)
}
