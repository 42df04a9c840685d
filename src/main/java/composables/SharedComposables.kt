// In the composables package that the shop's content lambdas import.
package composables

import androidx.compose.runtime.Composable
import ch.mnc.zvv.oneapp.business.shop.ShopCardsScreen

object SharedComposables {
    /**
     * The day tickets: a tap on a day pass hands its type to [onEvent].
     */
    @Composable
    fun DayTicketsScreen(onEvent: (Any?) -> Any?) {
        ShopCardsScreen(listOf(0)) { onEvent(it) }
    }
}
