/*
 * Draws one of seven fixed pieces of ticket-screen UI, picked by the integer given at
 * construction: plain labels, a titled card of three paragraphs, an edit icon, or an
 * icon-and-label row. The companion keeps one composable lambda per piece, and each lambda builds
 * a fresh instance and calls Content, so callers pass a ready slot instead of a number. The
 * lambdas take a nullable Any receiver and ignore it, so one lambda fits any slot scope. A variant
 * outside 0 to 5 falls through to the add-travellers row.
 */
package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.integration.R

/**
 * Content of the ticket screens' buttons and cards; [variant] selects which one is drawn.
 */
class TicketButtonContent(@JvmField val variant: Int) {

    /**
     * Must run inside composition, because every branch reads string, colour or drawable resources
     * and the Material theme.
     */
    @Composable
    fun Content() {
        when (variant) {
            // The search label takes the colour on primary and passes no text style, unlike the
            // other text buttons.
            0 -> Text(
                stringResource(R.string.boat_cruise_search_button),
                color = MaterialTheme.colorScheme.onPrimary
            )
            // Category uses the body style, while cancel, submit and add-travellers use the label
            // style.
            1 -> Text(
                stringResource(R.string.boat_cruise_category_button),
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.bodyMedium
            )
            // The title and the column are emitted side by side with no wrapper, so the caller's
            // layout decides whether they stack or sit in a row.
            2 -> {
                Text(stringResource(R.string.ticket_uetliberg_albis_title), style = MaterialTheme.typography.titleMedium)
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Paragraphs are drawn in list order.
                    listOf(
                        R.string.ticket_uetliberg_albis_description_1,
                        R.string.ticket_uetliberg_albis_description_2,
                        R.string.ticket_uetliberg_albis_description_3
                    ).forEach {
                        Text(stringResource(it), style = MaterialTheme.typography.bodyMedium)
                    }
                }
            }
            // The edit icon carries a content description for screen readers, while the add icon
            // in the else branch passes null, since its label sits next to it.
            3 -> Image(
                painterResource(R.drawable.ic_edit_primary),
                contentDescription = stringResource(R.string.edit_traveller_accessibility)
            )
            // Cancel is the only text here with a modifier.
            4 -> Text(
                stringResource(R.string.cancel_button),
                modifier = Modifier.padding(horizontal = 8.dp).padding(top = 8.dp),
                color = colorResource(R.color.links),
                style = MaterialTheme.typography.labelMedium
            )
            5 -> Text(
                stringResource(R.string.submit_button),
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.labelMedium
            )
            else -> Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The link colour is read once and used for both the tint and the text, so the
                // icon and the label always match.
                val linkColor = colorResource(R.color.links)
                // SrcIn keeps the drawable's shape but paints it entirely in the link colour,
                // replacing its own colours.
                Image(
                    painterResource(R.drawable.ic_icon_add_big),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(linkColor, BlendMode.SrcIn)
                )
                Text(
                    stringResource(R.string.tickets_order_option_add_more_travellers),
                    color = linkColor,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }
    }

    /**
     * One shared slot content per variant, called with the slot's scope; the names follow
     * branches 0 to 6 above.
     */
    companion object {
        /**
         * JvmField on a companion property makes it a static field of the outer class, so Java
         * code reads it without going through Companion.
         */
        @JvmField
        val SEARCH_BUTTON: @Composable Any?.() -> Unit = { TicketButtonContent(0).Content() }

        @JvmField
        val CATEGORY_BUTTON: @Composable Any?.() -> Unit = { TicketButtonContent(1).Content() }

        @JvmField
        val UETLIBERG_CARD: @Composable Any?.() -> Unit = { TicketButtonContent(2).Content() }

        @JvmField
        val EDIT_TRAVELLER_BUTTON: @Composable Any?.() -> Unit = { TicketButtonContent(3).Content() }

        @JvmField
        val CANCEL_BUTTON: @Composable Any?.() -> Unit = { TicketButtonContent(4).Content() }

        @JvmField
        val SUBMIT_BUTTON: @Composable Any?.() -> Unit = { TicketButtonContent(5).Content() }

        /**
         * Variant 6 has no branch of its own and reaches the else branch.
         */
        @JvmField
        val ADD_TRAVELLERS_BUTTON: @Composable Any?.() -> Unit = { TicketButtonContent(6).Content() }
    }
}
