// In the ticketshop package that the shop screens import.
package ticketshop

import androidx.compose.runtime.Composable
import ch.mnc.zvv.oneapp.business.shop.RouteStops
import ch.mnc.zvv.oneapp.business.shop.ShopCardsScreen
import ch.mnc.zvv.oneapp.business.shop.ShopScreenState
import tickets.TicketProductType

/** What the ticket shop shows: its title. */
class TicketsUiState(title: String) : ShopScreenState(title)

object TicketShopComposables {
    /**
     * The ticket shop: the cards of zone tickets, extensions and the other tickets. A tap on a row
     * hands its [TicketProductType] to [onAction]; [onRoute] takes a route picked for an order.
     */
    @Composable
    fun TicketsScreen(state: TicketsUiState, onRoute: (RouteStops) -> Unit, onAction: (TicketProductType) -> Unit) {
        // Sections 2 to 4 of the shop cards send ticket products
        ShopCardsScreen(listOf(2, 3, 4)) { onAction(it as TicketProductType) }
    }
}
