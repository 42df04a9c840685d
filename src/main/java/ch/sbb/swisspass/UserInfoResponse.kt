package ch.sbb.swisspass

/**
 * Every field has a default, so UserInfoResponse() has code 0 and empty messages.
 */
class UserInfoResponse(
    override val errorCode: Int = 0,
    override val developerErrorMessage: String? = "",
    override val userErrorMessage: String = "",
    val userInfo: UserInfo? = null,
    val details: String? = null
) : AuthOutcome {
    companion object {
        fun parseDiscoveryResult(result: AuthOutcome): UserInfoResponse =
            UserInfoResponse(result.errorCode, result.developerErrorMessage, result.userErrorMessage)
    }
}
