package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

/**
 * The backend's error types (their [key]) for which the half-fare-plus shop shows a screen of its
 * own instead of the error message.
 */
enum class ShopErrorType(val key: String) {
    NO_PLAN_AVAILABLE("noplanavailable"),
    PHONE_NUMBER_NOT_VALIDATED("phonenumbernotvalidated"),
    PHONE_NUMBER_NOT_AVAILABLE("phonenumbernotavailable"),
    INVALID_BIRTHDAY("invalidbirthday"),
    FOREIGN_LOCALE("foreignlocale"),
}
