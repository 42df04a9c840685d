/*
 * Lays out the commuter route detail: the route header on top, then a surface-coloured area
 * filling the remaining height, then the view model's dialogs. The lower area shows a card, the
 * trip list or a spacer, depending on the loaded trips and a local flag. Because tickets is
 * collected state, a new value recomposes that area.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.PaymentComposeLambda
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.views.CommuterRouteDetailScreen
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.views.RouteDetailScreen
import ch.mnc.zvv.oneapp.business.tickets.RefundTicketViewModel
import ch.mnc.zvv.oneapp.models.Ticket
import common.SpacerWithPadding
import components.ContentCard
import dialogs.DialogUtils
import ui.UiHelpers

@Composable
fun CommuterRouteContent(
    viewModel: CommuterRouteDetailViewModel,
    tickets: State<List<Any>?>,
    ticketsViewModel: RefundTicketViewModel
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        RouteDetailScreen(viewModel)

        // weight(1f) gives this column all the height left after RouteDetailScreen has been
        // measured.
        Column(
            modifier = Modifier
                .weight(1f)
                .background(MaterialTheme.colorScheme.surface)
        ) {
            // A null list means the route's trips are not loaded yet. Like a set local flag, it
            // shows only the spacer. An empty loaded list shows the card, and a non-empty one shows
            // the trips.
            if (!UiHelpers.readBooleanLocal() && tickets.value != null) {
                // The value is read again here, and the elvis fallback treats a null at this point
                // as an empty list.
                if ((tickets.value ?: emptyList()).isEmpty()) {
                    ContentCard {
                        PaymentComposeLambda(viewModel, 3)
                    }
                } else {
                    CommuterRouteDetailScreen(viewModel, ticketsViewModel)
                }
            } else {
                SpacerWithPadding()
            }
        }

        // Placed last in the outer column, so the view model's dialogs compose after the header
        // and content on every recomposition.
        DialogUtils.showDialogs(viewModel)
    }
}
