/*
 * Builds the tappable rows shown inside one shop card, choosing which rows by a section number.
 * Each row is a showCardItem whose clickable modifier carries a remembered () -> Unit. The private
 * TicketTypeSelectAction builds that action by handing the caller's onSelect and a fixed integer
 * kind to the map package's function of the same name, then adapting the result. Rows inside a
 * card are divided by separators padded with the theme's content padding. The kinds run from 2 to
 * 29 with no gaps, so every row passes a different number, whichever card it sits in.
 */
package ch.mnc.zvv.oneapp.business.shop

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import cards.showCardItem
import ch.mnc.zvv.oneapp.business.tickets.TicketAlbisDayPassActivity
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.integration.R
import androidx.compose.ui.unit.Dp
import theme.LayoutDimens

/**
 * Items of one shop card. [section] selects the card; every item's click action
 * wraps [onSelect] together with the item's index.
 */
@Composable
internal fun ColumnScope.ShopCardContent(onSelect: (Any?) -> Unit, section: Int) {
    // Sections 0 to 5 each have their own rows; any other value, including negatives, falls to the
    // else branch. The number given to each action is a fixed kind, not the row's position in its
    // card. For example, the second row of section 3 sends 20, not 1. Between rows,
    // showPaddedSeparator is called once fewer than showCardItem, so no separator follows the last
    // row.
    when (section) {
        // Six rows with kinds 2 to 7. The first row is the only one in this function that passes
        // an icon. The others rely on showCardItem's default for iconRes.
        0 -> {
            showCardItem(
                R.string.shop_tickets_savings_day_card,
                modifier = Modifier
                    .clickable(
                        onClick = remember(onSelect) { TicketTypeSelectAction(onSelect, 2) }
                    ),
                iconRes = R.drawable.ic_piggy_bank
            )
            showPaddedSeparator(padding = LayoutDimens.separatorPadding)
            showCardItem(
                R.string.shop_tickets_daypass_halfare_travelcard,
                modifier = Modifier
                    .clickable(
                        onClick = remember(onSelect) { TicketTypeSelectAction(onSelect, 3) }
                    )
            )
            showPaddedSeparator(padding = LayoutDimens.separatorPadding)
            showCardItem(
                R.string.shop_tickets_class_upgrade_daypass,
                modifier = Modifier
                    .clickable(
                        onClick = remember(onSelect) { TicketTypeSelectAction(onSelect, 4) }
                    )
            )
            showPaddedSeparator(padding = LayoutDimens.separatorPadding)
            showCardItem(
                R.string.shop_tickets_children_daypass,
                modifier = Modifier
                    .clickable(
                        onClick = remember(onSelect) { TicketTypeSelectAction(onSelect, 5) }
                    )
            )
            showPaddedSeparator(padding = LayoutDimens.separatorPadding)
            showCardItem(
                R.string.shop_tickets_bike_daypass,
                modifier = Modifier
                    .clickable(
                        onClick = remember(onSelect) { TicketTypeSelectAction(onSelect, 6) }
                    )
            )
            showPaddedSeparator(padding = LayoutDimens.separatorPadding)
            showCardItem(
                R.string.shop_tickets_dog_daypass,
                modifier = Modifier
                    .clickable(
                        onClick = remember(onSelect) { TicketTypeSelectAction(onSelect, 7) }
                    )
            )
        }
        // Six rows with kinds 8 to 13, continuing the numbering where section 0 stopped.
        1 -> {
            showCardItem(
                R.string.shop_mfk_localnetwork,
                modifier = Modifier
                    .clickable(
                        onClick = remember(onSelect) { TicketTypeSelectAction(onSelect, 8) }
                    )
            )
            showPaddedSeparator(padding = LayoutDimens.separatorPadding)
            showCardItem(
                R.string.shop_mfk_shortdistance,
                modifier = Modifier
                    .clickable(
                        onClick = remember(onSelect) { TicketTypeSelectAction(onSelect, 9) }
                    )
            )
            showPaddedSeparator(padding = LayoutDimens.separatorPadding)
            showCardItem(
                R.string.shop_mfk_zone110,
                modifier = Modifier
                    .clickable(
                        onClick = remember(onSelect) { TicketTypeSelectAction(onSelect, 10) }
                    )
            )
            showPaddedSeparator(padding = LayoutDimens.separatorPadding)
            showCardItem(
                R.string.shop_mfk_zone120,
                modifier = Modifier
                    .clickable(
                        onClick = remember(onSelect) { TicketTypeSelectAction(onSelect, 11) }
                    )
            )
            showPaddedSeparator(padding = LayoutDimens.separatorPadding)
            showCardItem(
                R.string.shop_mfk_all_zones,
                modifier = Modifier
                    .clickable(
                        onClick = remember(onSelect) { TicketTypeSelectAction(onSelect, 12) }
                    )
            )
            showPaddedSeparator(padding = LayoutDimens.separatorPadding)
            showCardItem(
                R.string.shop_mfk_9oclock_pass,
                modifier = Modifier
                    .clickable(
                        onClick = remember(onSelect) { TicketTypeSelectAction(onSelect, 13) }
                    )
            )
        }
        // Five rows with kinds 14 to 18.
        2 -> {
            showCardItem(
                R.string.shop_tickets_localnetwork_shortdistance_ticket,
                modifier = Modifier
                    .clickable(
                        onClick = remember(onSelect) { TicketTypeSelectAction(onSelect, 14) }
                    )
            )
            showPaddedSeparator(padding = LayoutDimens.separatorPadding)
            showCardItem(
                R.string.shop_tickets_zone110,
                modifier = Modifier
                    .clickable(
                        onClick = remember(onSelect) { TicketTypeSelectAction(onSelect, 15) }
                    )
            )
            showPaddedSeparator(padding = LayoutDimens.separatorPadding)
            showCardItem(
                R.string.shop_tickets_zone120,
                modifier = Modifier
                    .clickable(
                        onClick = remember(onSelect) { TicketTypeSelectAction(onSelect, 16) }
                    )
            )
            showPaddedSeparator(padding = LayoutDimens.separatorPadding)
            showCardItem(
                R.string.shop_tickets_all_zones,
                modifier = Modifier
                    .clickable(
                        onClick = remember(onSelect) { TicketTypeSelectAction(onSelect, 17) }
                    )
            )
            showPaddedSeparator(padding = LayoutDimens.separatorPadding)
            showCardItem(
                R.string.shop_tickets_9oclock_daypass,
                modifier = Modifier
                    .clickable(
                        onClick = remember(onSelect) { TicketTypeSelectAction(onSelect, 18) }
                    )
            )
        }
        // Two rows with kinds 19 and 20.
        3 -> {
            showCardItem(
                R.string.shop_tickets_extension_ticket,
                modifier = Modifier
                    .clickable(
                        onClick = remember(onSelect) { TicketTypeSelectAction(onSelect, 19) }
                    )
            )
            showPaddedSeparator(padding = LayoutDimens.separatorPadding)
            showCardItem(
                R.string.shop_tickets_class_upgrade,
                modifier = Modifier
                    .clickable(
                        onClick = remember(onSelect) { TicketTypeSelectAction(onSelect, 20) }
                    )
            )
        }
        // Three rows with kinds 21 to 23. Only the first row's title depends on the clock; its
        // kind stays 21 either way.
        4 -> {
            val mkSee2025Enabled = TicketAlbisDayPassActivity.DEFAULT_VALUE
            // Albis title until 13 December 2025, 23:59 Swiss time
            val albisTickTitle = if (currentCalendar().timeInMillis < 1765666740000L) {
                R.string.shop_tickets_albis_24h_ticket
            } else {
                R.string.shop_tickets_uetliberg_albis
            }
            showCardItem(
                albisTickTitle,
                modifier = Modifier
                    .clickable(
                        onClick = remember(onSelect) { TicketTypeSelectAction(onSelect, 21) }
                    )
            )
            showPaddedSeparator(padding = LayoutDimens.separatorPadding)
            showCardItem(
                R.string.shop_tickets_zurich_card,
                modifier = Modifier
                    .clickable(
                        onClick = remember(onSelect) { TicketTypeSelectAction(onSelect, 22) }
                    )
            )
            showPaddedSeparator(padding = LayoutDimens.separatorPadding)
            showCardItem(
                R.string.shop_boat_cruise,
                modifier = Modifier
                    .clickable(
                        onClick = remember(onSelect) { TicketTypeSelectAction(onSelect, 23) }
                    )
            )
        }
        // Three rows with kinds 24 to 26.
        5 -> {
            showCardItem(
                R.string.shop_abos_zone110,
                modifier = Modifier
                    .clickable(
                        onClick = remember(onSelect) { TicketTypeSelectAction(onSelect, 24) }
                    )
            )
            showPaddedSeparator(padding = LayoutDimens.separatorPadding)
            showCardItem(
                R.string.shop_abos_zone120,
                modifier = Modifier
                    .clickable(
                        onClick = remember(onSelect) { TicketTypeSelectAction(onSelect, 25) }
                    )
            )
            showPaddedSeparator(padding = LayoutDimens.separatorPadding)
            showCardItem(
                R.string.shop_abos_all_zones,
                modifier = Modifier
                    .clickable(
                        onClick = remember(onSelect) { TicketTypeSelectAction(onSelect, 26) }
                    )
            )
        }

        else -> {
            // Fallback card with kinds 27 to 29, the highest numbers dispatched here.
            showCardItem(
                R.string.shop_abos_all_zones,
                modifier = Modifier
                    .clickable(
                        onClick = remember(onSelect) { TicketTypeSelectAction(onSelect, 27) }
                    )
            )
            showPaddedSeparator(padding = LayoutDimens.separatorPadding)

            showCardItem(
                R.string.shop_abos_city_agglo_zurich,
                modifier = Modifier
                    .clickable(
                        onClick = remember(onSelect) { TicketTypeSelectAction(onSelect, 28) }
                    )
            )
            showPaddedSeparator(padding = LayoutDimens.separatorPadding)

            showCardItem(
                R.string.shop_abos_city_agglo_winterthur,
                modifier = Modifier
                    .clickable(
                        onClick = remember(onSelect) { TicketTypeSelectAction(onSelect, 29) }
                    )
            )
        }
    }
}

// The map's select action is a raw Function0, and clickable takes a () -> Unit.
private fun TicketTypeSelectAction(onSelect: (Any?) -> Unit, kind: Int): () -> Unit =
    ch.mnc.zvv.oneapp.business.map.TicketTypeSelectAction(onSelect, kind).let { action -> { action.invoke() } }

/**
 * Separators in these cards take their padding from the theme's contentPadding, so a change there
 * moves every separator in the shop cards together.
 */
private val LayoutDimens.separatorPadding: Dp get() = contentPadding

/**
 * Delegates to the function of the same name in the components package, called by its qualified
 * name so that it does not resolve back to this private wrapper. Calls in this file therefore stay
 * short while always passing the padding explicitly.
 */
@Composable
private fun showPaddedSeparator(padding: Dp) = components.showPaddedSeparator(padding)
