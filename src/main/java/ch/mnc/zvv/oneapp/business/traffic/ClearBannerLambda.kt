/*
 * Sets the overview view model's loading state to false when invoked.
 */
package ch.mnc.zvv.oneapp.business.traffic

internal class ClearBannerLambda(private val viewModel: TrafficOverviewViewModel) {

    suspend operator fun invoke() {
        viewModel.loadingState.value = false
    }
}
