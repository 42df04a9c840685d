package ch.mnc.zvv.oneapp.business.cico

/**
 * The two ends of the check-in slider.
 */
enum class CicoUiState {
    CHECKED_OUT,
    CHECKED_IN,
}
