/*
 * Renders the bonus history as a scrolling list of events. KickbackEventList places one
 * KickbackEventItem per event inside the themed wrapper and tells each item whether it is the
 * last. Each item stacks date, title, subtitle and at most one link on the left, puts the
 * formatted amount at the right edge, and draws a divider below every item except the last. The
 * details link calls showKickbackDetails and the receipt link calls showKickbackReceipt, each with
 * the event and the context captured while composing.
 */
package ch.mnc.zvv.oneapp.business.bonus

import accessibility.isScreenReaderEnabled
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import ch.mnc.zvv.oneapp.extensions.formatCoordinate
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.KickbackInfo
import theme.LayoutArrangements
import theme.LayoutDimens
import dividers.ListDivider
import theme.AppThemeWrapper

@Composable
internal fun KickbackEventItem(event: KickbackInfo.KickbackEvent, isLast: Boolean) {
    // Read during composition for use in the click lambdas, which cannot access composition locals
    // themselves.
    val context = LocalContext.current

    Column {
        Row(Modifier.padding(LayoutDimens.contentPadding), verticalAlignment = Alignment.CenterVertically) {
            Column(verticalArrangement = LayoutArrangements.textSpacing) {
                // Screen readers get the full date instead of the shortened one
                val dateToDisplay = if (isScreenReaderEnabled()) event.date else event.displayableDate
                Text(dateToDisplay, style = MaterialTheme.typography.bodySmall)

                // titleBold only switches between two typography styles; the title is marked as a
                // heading either way.
                val titleStyle = if (event.titleBold) {
                    MaterialTheme.typography.labelMedium
                } else {
                    MaterialTheme.typography.bodyMedium
                }
                Text(event.title, modifier = Modifier.semantics { heading() }, style = titleStyle)
                Text(
                    event.subtitle,
                    color = colorResource(R.color.darkGrayText),
                    style = MaterialTheme.typography.bodyMedium,
                )

                val details = event.details
                // details is read once into a local, so this check and the receipt condition below
                // test the same value. A non-null value shows the details link.
                if (details != null) {
                    val detailsTextStyle = MaterialTheme.typography.labelMedium
                    // clickable with Role.Button lets screen readers announce this text as a
                    // button rather than plain text.
                    Text(
                        stringResource(R.string.kickback_history_details),
                        modifier = Modifier.clickable(role = Role.Button) { showKickbackDetails(context, event) },
                        color = colorResource(R.color.links),
                        style = detailsTextStyle,
                    )
                }
                // The receipt link appears only when there are no details and at least one of
                // leistungsId or zalririxReferenceNumber is set, so a row never shows both links.
                if (details == null && (event.leistungsId ?: event.zalririxReferenceNumber) != null) {
                    val receiptTextStyle = MaterialTheme.typography.labelMedium
                    Text(
                        stringResource(R.string.kickback_history_receipt),
                        modifier = Modifier.clickable(role = Role.Button) { showKickbackReceipt(context, event) },
                        color = colorResource(R.color.links),
                        style = receiptTextStyle,
                    )
                }
            }

            // The weighted spacer takes all the leftover width, pushing the amount to the row's
            // end however long the texts on the left are.
            Spacer(Modifier.weight(1f))

            // The event supplies the amount's colour, which is converted to a Compose Color here.
            val amountColor = Color(event.amountColor)
            // The amount goes through the same formatCoordinate(31, …) call the balance card uses
            // and is then inserted into the price_with_currency string.
            Text(
                stringResource(R.string.price_with_currency, formatCoordinate(31, event.amount)),
                color = amountColor,
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        // Skipped for the last item so the list does not end with a trailing divider.
        if (!isLast) {
            ListDivider()
        }
    }
}

@Composable
internal fun KickbackEventList(
    events: List<KickbackInfo.KickbackEvent>,
) {
    AppThemeWrapper(false) { scaffoldPadding ->
        LazyColumn(
            contentPadding = scaffoldPadding,
        ) {
            // isLast compares the index against lastIndex, so a single-item list gets no divider,
            // and an empty list composes no items at all.
            itemsIndexed(events) { index, event ->
                KickbackEventItem(
                    event = event,
                    isLast = index == events.lastIndex,
                )
            }
        }
    }
}
