package ch.sbb.swisspass

/**
 * Outcome of activating or deactivating the mobile card; code 0 means success.
 */
class ActivationResult(
    override val errorCode: Int = 0,
    override val developerErrorMessage: String? = "",
    override val userErrorMessage: String = "",
) : AuthOutcome {

    constructor(response: AuthOutcome) : this(
        response.errorCode,
        response.developerErrorMessage,
        response.userErrorMessage
    )

    val code: Int
        get() = errorCode
}
