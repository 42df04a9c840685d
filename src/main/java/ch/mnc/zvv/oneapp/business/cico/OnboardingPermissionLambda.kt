/*
 * Starts a preorder transaction for the onboarding activity, reporting back through an
 * OnboardingPermissionCallback bound to it.
 */
package ch.mnc.zvv.oneapp.business.cico

import ch.mnc.zvv.oneapp.helpers.PaymentHelper

class OnboardingPermissionLambda(private val activity: OnboardingCicoActivity) {
    suspend operator fun invoke() {
        PaymentHelper.startPreorderTransaction(
            activity,
            false,
            OnboardingPermissionCallback(activity, 1)
        )
    }
}
