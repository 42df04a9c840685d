package ch.sbb.swisspass

class ErrorResponse2(
    override val errorCode: Int = 0,
    override val developerErrorMessage: String? = "",
    override val userErrorMessage: String = ""
): AuthOutcome {
    constructor(response: AuthOutcome) : this(
        response.errorCode,
        response.developerErrorMessage,
        response.userErrorMessage
    )
}
