package ch.sbb.swisspass

/**
 * Every field has a default, so ApiError2() has code 0 and empty messages.
 */
class ApiError2(
    override val errorCode: Int = 0,
    override val developerErrorMessage: String? = "",
    override val userErrorMessage: String = "",
    val userInfo: UserInfo? = null,
    val details: String? = null
) : AuthOutcome {
    companion object {
        fun parseDiscoveryResult(result: AuthOutcome): ApiError2 =
            ApiError2(result.errorCode, result.developerErrorMessage, result.userErrorMessage)
    }
}
