package ch.mnc.zvv.oneapp.fcm

/**
 * Kind of a local notification; HomeActivity reads it from the "NOTIFICATION TYPE" extra to decide
 * what to show when the notification is opened.
 */
enum class NotificationType {
    ABO_FIRST_EXPIRES_SOON,
    ABO_SECOND_EXPIRES_SOON,
    CICO_CHECK_OUT_REQUIRED,
    CICO_LOCATION_UNAVAILABLE,
    CICO_CHECK_OUT_ENDED,
    CICO_CHECK_OUT_MISSING,
    CICO_DECLINE_PUSH,
    CICO_DECLINE_PUSH_OK,
    JOURNEY_END_SOON,
    WARNING_POWERSAVING,
}
