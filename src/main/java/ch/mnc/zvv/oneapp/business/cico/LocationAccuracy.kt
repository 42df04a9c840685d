package ch.mnc.zvv.oneapp.business.cico

import ch.mnc.zvv.oneapp.integration.R

/**
 * How well the phone can place itself for check-in, as the requirements onboarding shows it.
 */
enum class LocationAccuracy(val messageRes: Int) {
    VALID(R.string.onboarding_cico_accuracy_state_title_valid),
    WRONG_ACCURACY(R.string.onboarding_cico_accuracy_state_title_warning),
    NOT_AVAILABLE(R.string.onboarding_cico_accuracy_state_title_not_available),
}
