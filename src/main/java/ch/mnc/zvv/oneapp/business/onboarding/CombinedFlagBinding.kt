/*
 * Yields true only when the view model's isSwissPassLinked and isLinkPending are both true,
 * recomputed on each read and re-notified when any given observable changes.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import androidx.databinding.Observable
import androidx.databinding.ObservableField

class CombinedFlagBinding(private val viewModel: OnboardingViewModel, observables: Array<Observable>): ObservableField<Boolean>(*observables) {
    override fun get(): Boolean {
        return viewModel.isSwissPassLinked.get() == true && viewModel.isLinkPending.get() == true
    }
}
