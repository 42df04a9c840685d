// In the ticketshop package that the shop screens import; it stays beside them, as it needs them.
package ticketshop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ch.mnc.zvv.oneapp.business.shop.RouteStops
import ch.mnc.zvv.oneapp.business.shop.ShopCardContent
import components.ContentCard
import theme.LayoutDimens
import tickets.TicketProductType

/** What the ticket shop shows: its title. */
class TicketsUiState(val title: String)

object TicketShopComposables {
    /**
     * The ticket shop: the cards of zone tickets, extensions and the other tickets. A tap on a row
     * hands its [TicketProductType] to [onAction]; [onRoute] takes a route picked for an order.
     */
    @Composable
    fun TicketsScreen(state: TicketsUiState, onRoute: (RouteStops) -> Unit, onAction: (TicketProductType) -> Unit) {
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(LayoutDimens.contentPadding),
            verticalArrangement = Arrangement.spacedBy(LayoutDimens.listSpacing),
        ) {
            // Sections 2 to 4 of the shop cards send ticket products
            for (section in 2..4) {
                ContentCard { ShopCardContent({ onAction(it as TicketProductType) }, section) }
            }
        }
    }
}
