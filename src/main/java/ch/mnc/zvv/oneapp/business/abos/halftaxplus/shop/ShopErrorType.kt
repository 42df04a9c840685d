package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

/**
 * The backend's error types (their [key]) for which the half-fare-plus shop shows a screen of its
 * own instead of the error message.
 */
enum class ShopErrorType(val key: String) {
    NO_PLAN_AVAILABLE("specificerror:noplanavailable"),
    PHONE_NUMBER_NOT_VALIDATED("specificerror:phonenumbernotvalidated"),
    PHONE_NUMBER_NOT_AVAILABLE("specificerror:phonenumbernotavailable"),
    INVALID_BIRTHDAY("specificerror:invalidbirthday"),
    FOREIGN_LOCALE("specificerror:foreignlocale"),
}
