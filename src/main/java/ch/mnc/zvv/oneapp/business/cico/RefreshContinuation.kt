/*
 * A suspending wrapper that asks the requirements view model to refresh its terms state.
 */
package ch.mnc.zvv.oneapp.business.cico

class RefreshContinuation(private val viewModel: CicoRequirementsViewModel) {

    suspend operator fun invoke() {
        viewModel.refreshTermsState()
    }
}
