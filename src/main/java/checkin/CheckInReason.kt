package checkin

/**
 * Why a session was logged out or a check-in refused; QuarantineStatus reads positions 2 to 4 as a quarantine.
 */
enum class CheckInReason {
    SESSION_ALREADY_ACTIVE,
    VALIDATE_CODE,
    QUARANTINE,
    SUBJECT_OR_PHONE_NULL,
    WRONG_PHONE_NUMBER,
    CHECK_AUTHENTIFICATION
}
