package ch.sbb.swisspass

/**
 * Opens the given page of the SwissPass portal and hands the outcome to [listener].
 */
internal suspend fun openSwissPassWithListener(
    client: SwissPassLoginClient,
    page: AccountMenuItem,
    listener: ResultListener,
) {
    val result = client.openSwissPass(page, null)
    // If openSwissPass throws, the exception propagates and the listener is not called.
    listener.onResult(result)
}
