package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** The state of one cruise's screen: the view model of its validity. */
class BoatCruiseUiState(@JvmField val viewModel: TicketValidityViewModel)

object BoatCruiseComposables {
    /** The label of the cruise's search button. */
    @JvmField
    val confirmButtonContent: @Composable RowScope.() -> Unit = TicketButtonContent.SEARCH_BUTTON

    /** The cruise's stop, date and search button. */
    @Composable
    fun BoatCruiseScreen(state: BoatCruiseUiState) {
        TicketComposablesKt.TravellerSelector(state.viewModel, currentComposer, 0)
    }
}
