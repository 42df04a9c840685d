package ch.mnc.zvv.oneapp.business.traffic

internal class SetLoadingLambda(private val viewModel: TrafficOverviewViewModel) {

    suspend operator fun invoke() {
        // Only writes errorState; it is set to true.
        viewModel.errorState.value = true
    }
}
