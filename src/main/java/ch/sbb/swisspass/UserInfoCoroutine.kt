package ch.sbb.swisspass

/**
 * The listener gets the UserInfoResponse from requestUserInfo as soon as it returns.
 */
suspend fun SwissPassLoginClient.runUserInfo(listener: ResultCallback<UserInfoResponse>) {
    val infoOutcome: UserInfoResponse = requestUserInfo()
    listener.onResult(infoOutcome)
}
