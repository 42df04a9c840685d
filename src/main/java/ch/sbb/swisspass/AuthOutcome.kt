package ch.sbb.swisspass

/**
 * Result of a request of the SDK: a numeric code, 0 on success, plus separate messages for
 * developers and for users.
 */
interface AuthOutcome {
    val errorCode: Int
    val developerErrorMessage: String?
    val userErrorMessage: String
}
