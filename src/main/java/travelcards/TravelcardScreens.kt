// In the travelcards package that the shop's content lambdas import.
package travelcards

import androidx.compose.runtime.Composable
import ch.mnc.zvv.oneapp.business.shop.ShopCardsScreen
import ch.mnc.zvv.oneapp.business.shop.TravelcardsUiState
import tickets.RegionTicketType

object TravelcardsComposables {
    /**
     * The travelcard shop: the zone and the region cards; a tap hands the travelcard kind to
     * [onKind]; [onRoute] takes a route picked for an order.
     */
    @Composable
    fun TravelcardsScreen(state: TravelcardsUiState, onRoute: (Any) -> Unit, onKind: (Any) -> Unit) {
        ShopCardsScreen(listOf(5, 6)) { onKind((it as RegionTicketType).travelcardKind) }
    }
}
