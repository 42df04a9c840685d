// In the multicards package that the shop's content lambdas import.
package multicards

import androidx.compose.runtime.Composable
import ch.mnc.zvv.oneapp.business.shop.MulticardsUiState
import ch.mnc.zvv.oneapp.business.shop.ShopCardsScreen
import tickets.ZoneTicketType

object MulticardsComposables {
    /**
     * The multi-ride card shop: a tap on a zone hands its multi-ride card kind to [onKind];
     * [onRoute] takes a route picked for an order.
     */
    @Composable
    fun MulticardsScreen(state: MulticardsUiState, onRoute: (Any) -> Unit, onKind: (Any) -> Unit) {
        ShopCardsScreen(listOf(1)) { onKind((it as ZoneTicketType).multicardKind) }
    }
}
