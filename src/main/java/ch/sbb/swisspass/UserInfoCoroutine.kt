package ch.sbb.swisspass

/**
 * The listener gets the ApiError2 from requestUserInfo as soon as it returns.
 */
suspend fun SwissPassLoginClient.runUserInfo(listener: ResultCallback<ApiError2>) {
    val infoOutcome: ApiError2 = requestUserInfo()
    listener.onResult(infoOutcome)
}
