/*
 * Asks the screen view model's current repository to refresh the global incidents.
 */
package ch.mnc.zvv.oneapp.business.traffic

internal class FetchSubscriptionsLambda(private val viewModel: TrafficScreenViewModel) {

    suspend operator fun invoke() {

        viewModel.repository.value.refreshGlobalIncidents()
    }
}
