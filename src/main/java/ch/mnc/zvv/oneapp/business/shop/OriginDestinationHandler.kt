package ch.mnc.zvv.oneapp.business.shop

import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.models.Connection
import ch.mnc.zvv.oneapp.models.Stop
import kotlinx.coroutines.launch

/**
 * Handles the stops chosen on the route request screen. Stores the view model's
 * current connection, keeping the favorite timestamp of an already stored one,
 * and passes the chosen stops on.
 */
class OriginDestinationHandler(
    private val viewModel: ShopOrderViewModel,
    private val onRouteChosen: (RouteStops) -> Unit,
) : (Stop, Stop, Stop?) -> Unit {

    override fun invoke(origin: Stop, destination: Stop, via: Stop?) {
        // 1) Save or restore the connection in database
        viewModel.viewModelScope.launch {
            // The saved connection uses the view model's origin and destination, not the
            // parameters; nothing is stored unless both are set.
            if (viewModel.origin != null && viewModel.destination != null) {
                // When hafasId is null, the didok number as text serves as the id.
                val connection = Connection(
                    idOrigin = viewModel.origin!!.hafasId ?: viewModel.origin!!.didok.toString(),
                    origin = viewModel.origin!!,
                    idDestination = viewModel.destination!!.hafasId ?: viewModel.destination!!.didok.toString(),
                    destination = viewModel.destination!!,
                )

                val oldConnection = viewModel.repository.value.getConnection(
                    connection.idOrigin,
                    connection.idDestination,
                )

                // Copying favoriteAt keeps a connection marked as favorite when it is saved again.
                if (oldConnection != null) {
                    connection.favoriteAt = oldConnection.favoriteAt
                }

                viewModel.repository.value.saveConnection(connection)
            }
        }

        // 2) Pass the chosen route on
        onRouteChosen(RouteStops(origin = origin, destination = destination, via = via))
    }
}
