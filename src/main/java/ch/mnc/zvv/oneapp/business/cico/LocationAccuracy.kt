package ch.mnc.zvv.oneapp.business.cico

/**
 * How well the phone can place itself for check-in, as the requirements onboarding shows it.
 */
enum class LocationAccuracy {
    VALID,
    WRONG_ACCURACY,
    NOT_AVAILABLE,
}
