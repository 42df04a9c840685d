/*
 * Wraps the onboarding view model's terms refresh as a suspending call.
 */
package ch.mnc.zvv.oneapp.business.cico

class OnboardingRequirementsLambda(private val activity: OnboardingCicoActivity) {
    suspend operator fun invoke() {
        activity.viewModel.refreshTermsState()
    }
}
