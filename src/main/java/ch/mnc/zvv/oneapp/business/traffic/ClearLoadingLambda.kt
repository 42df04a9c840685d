/*
 * Sets the overview view model's error state to false when invoked.
 */
package ch.mnc.zvv.oneapp.business.traffic

internal class ClearLoadingLambda(private val viewModel: TrafficOverviewViewModel) {

    suspend operator fun invoke() {
        viewModel.errorState.value = false
    }
}
