/*
 * Carries an auth outcome's error fields plus optional token data. The token type is derived from
 * the access token's dot count, and tokenUID from that type. Building from an AuthOutcome copies
 * only the three error fields, leaving the token fields null, so such a response has type NONE.
 */
package ch.sbb.swisspass

class TokenResponse(
    override val errorCode: Int = 0,
    override val developerErrorMessage: String? = "",
    override val userErrorMessage: String = "",
    val accessToken: String? = null,
    val scope: ScopeList? = null,
    val idToken: String? = null,
) : AuthOutcome {

    constructor(response: AuthOutcome) : this(
        response.errorCode,
        response.developerErrorMessage,
        response.userErrorMessage
    )

    /**
     * For a UID token the part before the dot is used, so "abc.def" gives "abc". For a JWT the
     * subject claim from JwtUtils is used, and every other type gives null.
     */
    public val tokenUID: String?
        get() {
            return when (this.tokenType) {
                TokenType.UID_TOKEN -> {
                    val accessToken = this.accessToken
                    accessToken?.split("\\.".toRegex())?.dropLastWhile { it.isEmpty() }
                        ?.toTypedArray()?.get(0)
                }

                TokenType.JWT -> {
                    val jwt = JwtUtils.parseJwt(accessToken)
                    jwt?.sub
                }

                else -> null
            }
        }

    public val tokenType: TokenType
        get() {
            val accessToken = accessToken ?: return TokenType.NONE
            if (accessToken.isEmpty()) return TokenType.NONE
            val accessTokenDotCount = accessToken.count { it == '.' }
            // For example, "a.b.c" has two dots and is a JWT, "a.b" is UID_TOKEN, and three or
            // more dots give NONE.
            return when (accessTokenDotCount) {
                0 -> TokenType.RANDOM_TOKEN
                1 -> TokenType.UID_TOKEN
                2 -> TokenType.JWT
                else -> TokenType.NONE
            }
        }

    companion object {
        fun parseDiscoveryResult(result: AuthOutcome): TokenResponse = TokenResponse(result)
    }

    public enum class TokenType {
        UID_TOKEN,
        RANDOM_TOKEN,
        JWT,
        NONE
    }
}
