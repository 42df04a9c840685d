package ch.mnc.zvv.oneapp.business.shop

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ch.mnc.zvv.oneapp.business.departureboard.BoardActionHandler
import ch.mnc.zvv.oneapp.business.tickets.BoatCruiseActivity
import ch.mnc.zvv.oneapp.business.tickets.BoatCruiseComposables
import ch.mnc.zvv.oneapp.business.tickets.BoatCruiseUiState
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsActivity
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.ShopLastPurchases

import composables.SharedComposables
import theme.LayoutDimens as Dimens
import multicards.MulticardsComposables
import sections.SectionComposables
import ticketshop.TicketShopComposables
import ticketshop.TicketsUiState
import travelcards.TravelcardsComposables

/**
 * Composable content shared by several shop and ticket screens; [screenIndex] selects
 * which content is emitted for [screenArgument].
 */
class ShopScreenContent(val screenArgument: Any, val screenIndex: Int) : Function2<Composer, Int, Unit> {
    // Callers that hold a composer by hand run the content through this.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, changed)

    private val content: @Composable () -> Unit = { Content() }

    /**
     * screenArgument must have the type expected by screenIndex, e.g. ShopMulticardsActivity
     * for 3; any other type fails the cast with ClassCastException.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun Content() {
        // Indexes 0 to 6, 11 and 12 each select one screen; the screens call 0 to 6. Every other value emits nothing.
        when (screenIndex) {
            0 -> {
                val activity = screenArgument as ShopDayTicketsActivity
                // A new BoardActionHandler is built only when the activity changes. Otherwise
                // the earlier instance is passed down again, so DayTicketsScreen keeps receiving
                // the same lambda object across passes.
                val onEvent = remember(activity) { BoardActionHandler(activity, 21) }
                SharedComposables.DayTicketsScreen(onEvent)
            }

            1 -> {
                val onEvent = screenArgument as Function1<*, *>
                Column {
                    // The section content wraps the day ticket cards with onEvent, so taps inside the
                    // section reach the same handler this branch received.
                    val content: @Composable () -> Unit = { SharedComposables.DayTicketsScreen(onEvent as (Any?) -> Any?) }
                    SectionComposables.Section(R.string.shop_tickets_day_tickets_switzerland, content)
                }
            }

            2 -> {
                val purchases = screenArgument as ShopLastPurchases
                Row(verticalAlignment = Alignment.Top) {
                    // Only the drawable follows isFavorite. The description string is the same
                    // add-favorite text in both states.
                    val starIcon = if (purchases.isFavorite) R.drawable.ic_star_selected else R.drawable.ic_star
                    Image(
                        painterResource(starIcon),
                        contentDescription = stringResource(R.string.search_stop_add_favorite_button_accessibility)
                    )
                }
            }

            3 -> {
                val activity = screenArgument as ShopMulticardsActivity
                // The state is read from the delegate on every pass. A value of any other type
                // than MulticardsUiState fails the cast.
                val state = (activity.uiStateDelegate as Lazy<*>).value as MulticardsUiState
                // Index 1 gives a second callback distinct from index 0. MulticardsScreen takes
                // them in this order, so swapping the indexes swaps the two handlers.
                val onFirst = remember(activity) { ShopMulticardsHandler(activity, 0) }
                val onSecond = remember(activity) { ShopMulticardsHandler(activity, 1) }
                MulticardsComposables.MulticardsScreen(state, onFirst, onSecond)
            }

            4 -> {
                val activity = screenArgument as ShopTicketsActivity
                val state = (activity.uiStateDelegate as Lazy<*>).value as TicketsUiState
                val onFirst = remember(activity) { RouteRequestHandler(activity) }
                val onSecond = remember(activity) { ShopActionHandler(activity) }
                TicketShopComposables.TicketsScreen(state, onFirst, onSecond)
            }

            5 -> {
                val activity = screenArgument as ShopTravelcardsActivity
                val state = (activity.uiStateDelegate as Lazy<*>).value as TravelcardsUiState
                val onFirst = remember(activity) { ShopTravelcardsHandler(activity, 0) }
                val onSecond = remember(activity) { ShopTravelcardsHandler(activity, 1) }
                TravelcardsComposables.TravelcardsScreen(state, onFirst, onSecond)
            }

            6 -> {
                // The state is read from the activity's delegate on each pass. A value that is
                // not BoatCruiseUiState fails the cast.
                val state = ((screenArgument as BoatCruiseActivity).uiStateDelegate as Lazy<*>).value as BoatCruiseUiState
                BoatCruiseComposables.BoatCruiseScreen(state)
            }

            11 -> {
                val dismissState = screenArgument as DismissState
                // Only DismissedToStart switches the background. Every other dismiss value keeps
                // the contentBackground color resource.
                val backgroundColor = if (dismissState.currentValue == DismissValue.DismissedToStart) {
                    Color.Red.copy(alpha = 0.8f)
                } else {
                    colorResource(R.color.contentBackground)
                }
                // The value read is the animated result, so a state change fades rather than
                // jumps.
                val animatedColor = animateColorAsState(backgroundColor)
                // Target scale is 1.3 when dismissed to start and 0.5 otherwise.
                val animatedScale = animateFloatAsState(if (dismissState.currentValue == DismissValue.DismissedToStart) 1.3f else 0.5f)
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(animatedColor.value, RectangleShape)
                        .padding(end = Dimens.spacing),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    // The icon has no content description, so it adds no spoken label of its own.
                    Icon(
                        Icons.Outlined.Delete,
                        contentDescription = null,
                        modifier = Modifier.scale(animatedScale.value),
                        tint = Color.White
                    )
                }
            }

            12 -> {
                // The holder's value must be a Boolean. true selects the upward arrow and false
                // the downward one.
                val expanded = (screenArgument as MutableState<*>).value as Boolean
                // The arrow has no content description, so only the surrounding element can
                // describe the expanded state.
                Icon(if (expanded) arrowDropUp else Icons.Filled.ArrowDropDown, contentDescription = null)
            }
        }
    }
}

// Built on first use and reused afterwards; it mirrors the down arrow.
private val arrowDropUp: ImageVector by lazy {
    materialIcon(name = "Filled.ArrowDropUp") {
        materialPath {
            moveTo(7.0f, 14.0f)
            lineToRelative(5.0f, -5.0f)
            lineToRelative(5.0f, 5.0f)
            close()
        }
    }
}
