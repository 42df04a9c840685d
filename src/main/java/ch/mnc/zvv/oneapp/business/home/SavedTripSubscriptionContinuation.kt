/*
 * Stores a trip through the view model's repository and then, if the trip carries a subscription
 * id, removes that subscription.
 */
package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.extensions.getMainContext
import ch.mnc.zvv.oneapp.models.SavedTrip
import kotlinx.coroutines.launch

internal class SavedTripSubscriptionContinuation(
    private val viewModel: HomeViewModel,
    private val trip: SavedTrip
) {

    suspend fun run() {
        viewModel.repositoryLazy.value.insertTrip(trip)

        trip.hafasSubscriptionId?.let {
            // The removal is launched in the app scope, so run returns without waiting for it.
            appScope.launch(context = getMainContext()) {
                viewModel.removeHafasSubscription(it)
            }
        }
    }

}
