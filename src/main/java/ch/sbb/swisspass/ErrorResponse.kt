/*
 * Carries an auth outcome's error code and messages; the secondary constructor and
 * parseDiscoveryResult copy those three fields from any AuthOutcome.
 */
package ch.sbb.swisspass

class ErrorResponse(
    override val errorCode: Int = 0,
    override val developerErrorMessage: String? = "",
    override val userErrorMessage: String = ""
): AuthOutcome {
    constructor(response: AuthOutcome) : this(
        response.errorCode,
        response.developerErrorMessage,
        response.userErrorMessage
    )

    companion object {
        fun parseDiscoveryResult(result: AuthOutcome): ErrorResponse = ErrorResponse(result)
    }
}
