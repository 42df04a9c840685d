/*
 * Sets the subscriptions view model's subscribed flag to false when invoked.
 */
package ch.mnc.zvv.oneapp.business.traffic

internal class ClearErrorLambda(private val viewModel: TrafficSubscriptionsViewModel) {

    suspend operator fun invoke() {
        viewModel.subscribed.value = false
    }
}
