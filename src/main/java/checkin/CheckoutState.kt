package checkin

/**
 * The check-in/check-out state of the journey.
 */
enum class CheckoutState {
    CHECKED_OUT,
    CHECKING_IN,
    CHECKED_IN,
    CHECKING_OUT,
    NOT_READY,
    NOT_CONFIGURED,
    UNKNOWN
}

typealias CheckInState = CheckoutState
