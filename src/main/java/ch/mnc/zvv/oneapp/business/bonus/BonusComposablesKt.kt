/*
 * Renders kickback events from the bonus history as Compose UI. KickbackEventItem builds one event
 * card. It parses the event date and derives a timestamp one month earlier. It then wires three
 * tap targets that open the same URL, built from that timestamp and the event's database status.
 * Each label and value line goes through BonusLinkRow, which resolves a string resource and hands
 * off to BonusDetailRow; there a non-null click handler makes only the title clickable and
 * link-coloured. KickbackReceiptHeader is a separate header showing a formatted month and a
 * download image that passes its string to openKickbackReceipt.
 */
package ch.mnc.zvv.oneapp.business.bonus

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.extensions.createDateFormat
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.parseIsoDate
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.KickbackInfo
import java.util.Calendar
import theme.AppThemeWrapper

/**
 * Always uses single-row styling; passing onClick turns the title into a link, and leaving it null
 * gives a plain detail row.
 */
@Composable
fun BonusLinkRow(@StringRes labelRes: Int, value: String, onClick: (() -> Unit)? = null) {
    BonusDetailRow(title = stringResource(labelRes), value = value, valueOnSeparateRow = false, onClick = onClick)
}

/**
 * valueOnSeparateRow only switches both texts to displayMedium; the layout stays one Row, so a
 * value meant to sit on its own line needs an embedded newline, as the bill-by and address rows
 * supply.
 */
@Composable
fun BonusDetailRow(title: String, value: String, valueOnSeparateRow: Boolean, onClick: (() -> Unit)? = null) {
    // Merging descendants lets accessibility services read the title and value as one node.
    val parentModifier = Modifier.semantics(mergeDescendants = true) {}

    Row(modifier = parentModifier) {
        // only the title is clickable
        val clickModifier = if (onClick != null) {
            Modifier
                .clickable(role = Role.Button) { onClick() }
        } else {
            Modifier
        }

        Text(
            modifier = clickModifier,
            style = when {
                // A clickable title gets the larger style even when its value shares the row.
                valueOnSeparateRow || onClick != null -> MaterialTheme.typography.displayMedium
                else -> MaterialTheme.typography.displaySmall
            },
            color = when {
                // The link colour marks the title as tappable; otherwise the text keeps the
                // surrounding content colour.
                onClick != null -> colorResource(id = R.color.links)
                else -> Color.Unspecified
            },
            text = title
        )

        // The weighted spacer absorbs all free width, pushing the value to the row's far end.
        Spacer(modifier = Modifier.weight(1f))

        Text(
            style = when {
                valueOnSeparateRow -> MaterialTheme.typography.displayMedium
                else -> MaterialTheme.typography.displaySmall
            },
            text = value
        )
    }
}

@Composable
fun KickbackReceiptHeader(date: Long?, expiryDate: String) {
    // Read during composition because the click lambda runs outside composition and cannot read
    // LocalContext there.
    val cxt = LocalContext.current

    Row(modifier = Modifier.semantics(mergeDescendants = true) {}) {
        Column(modifier = Modifier.semantics(mergeDescendants = true) {}) {
            Text(
                modifier = Modifier.semantics { },
                style = MaterialTheme.typography.displayMedium,
                text = stringResource(R.string.kickback_details_your_travel)
            )

            // Formats the millisecond timestamp as full month name plus four-digit year.
            val niceDate = createDateFormat("MMMM yyyy").format(date)
            Text(
                modifier = Modifier.semantics { },
                style = MaterialTheme.typography.displaySmall,
                text = niceDate
            )
        }

        Spacer(modifier = Modifier.weight(1f))

        Image(
            painter = painterResource(id = R.drawable.ic_download),
            contentDescription = stringResource(R.string.receipts_download_accessibility),
            colorFilter = ColorFilter.tint(colorResource(id = R.color.links)),
            modifier = Modifier.clickable(role = Role.Button) { openKickbackReceipt(cxt, expiryDate) }
        )
    }
}

@Suppress("ComposableNaming")
@Composable
fun KickbackEventItem(event: KickbackInfo.KickbackEvent) {
    // Null when the event date is missing or does not parse; every value derived below then falls
    // back.
    val date = event.date.parseIsoDate()
    // Steps the event timestamp back one calendar month. Calendar clamps the day, so the 31st of a
    // month whose previous month has 30 days becomes the 30th. This timestamp is what each link
    // formats.
    val dateFrom = date?.let { currentCalendar().apply { timeInMillis = it; add(Calendar.MONTH, -1) }.timeInMillis }
    // Month name only; it is an empty string when the date did not parse.
    val niceMonth = date?.let { createDateFormat("MMMM").format(it) } ?: ""
    // Resource string used as the prefix of every link this card opens.
    val expiryDate = stringResource(id = R.string.kickback_explanation_link_url)
    val cxt = LocalContext.current

    AppThemeWrapper(false) {
        // A null status means no status icon is drawn in the header row.
        val eventStatus = event.getStatus().toKickbackEventStatus()

        Column(modifier = Modifier
            .background(color = MaterialTheme.colorScheme.background)
            .padding(10.dp)) {

            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = niceMonth, style = MaterialTheme.typography.displaySmall)

                Spacer(modifier = Modifier.weight(1f))

                // Icon and description are assigned together, so they are either both set or both
                // null.
                val icon: Painter?
                val iconDescription: String?
                if (eventStatus != null) {
                    icon = painterResource(id = eventStatus.icon)
                    iconDescription = stringResource(id = eventStatus.description)
                } else {
                    icon = null
                    iconDescription = null
                }

                if ((icon != null) && (iconDescription != null)) {
                    Spacer(modifier = Modifier.width(4.dp))

                    Image(
                        painter = icon,
                        contentDescription = iconDescription,
                        modifier = Modifier
                            .size(28.dp)
                            .clickableSafe { dateFrom?.let { openUrl(cxt, "${expiryDate}${it.toPrcFormat()};statusAbrechnung=${event.getDatabaseStatus()}") } }
                    )

                    Spacer(modifier = Modifier.width(4.dp))

                } else {
                    // Without an icon, a second weighted spacer shares the free width with the
                    // first, so the arrow still sits at the far end.
                    Spacer(modifier = Modifier.weight(1f))
                }

                Icon(
                    imageVector = Icons.Default.KeyboardArrowDown,
                    contentDescription = null,
                    tint = LocalContentColor.current,
                    modifier = Modifier.size(28.dp)
                )
            }


            Spacer(Modifier.height(15.dp))

            Row(horizontalArrangement = Arrangement.SpaceAround) {
                // Row measures unweighted children in order against the width still free. This
                // column gets 60% of the row, the next column 80% of the remaining 40% (32%), and
                // the weighted spacer between them the last 8%.
                Column(modifier = Modifier.fillMaxWidth(0.6f)) {
                    // Tapping the title opens the same status link as the icon.
                    BonusLinkRow(
                        labelRes = R.string.kickback_details_payout_duration_title,
                        value = event.getPayoutDuration()
                    ) { dateFrom?.let { openUrl(cxt, "${expiryDate}${it.toPrcFormat()};statusAbrechnung=${event.getDatabaseStatus()}") } }

                    Spacer(Modifier.height(15.dp))

                    // Shown only when both date and orderer are present; the value puts the
                    // orderer above the date in dd.MM.yyyy form.
                    if (!event.date.isNullOrEmpty() && !event.getOrderer().isNullOrEmpty()) {
                        BonusDetailRow(
                            stringResource(id = R.string.kickback_details_bill_by_title),
                            "${event.getOrderer()}\n${event.date.parseIsoDate()?.let { createDateFormat("dd.MM.yyyy").format(it) }}",
                            valueOnSeparateRow = true
                        )

                        Spacer(Modifier.height(15.dp))

                    }

                    BonusDetailRow(
                        stringResource(id = R.string.kickback_details_size_title),
                        event.getSize() ?: "",
                        false
                    )

                    Spacer(Modifier.height(15.dp))

                    // Last row in the column, so no trailing spacer follows it.
                    if (!event.getBillReference().isNullOrEmpty()) {
                        BonusDetailRow(
                            stringResource(id = R.string.kickback_details_bill_reference_title),
                            event.getBillReference() ?: "",
                            false
                        )
                    }
                }

                Spacer(Modifier.weight(1f))

                Column(modifier = Modifier.fillMaxWidth(0.8f)) {
                    // A third entry point to the same status link.
                    BonusLinkRow(labelRes = R.string.kickback_details_train_card_title, value = event.getHalfFareNumber()) {
                        dateFrom?.let { openUrl(cxt, "${expiryDate}${it.toPrcFormat()};statusAbrechnung=${event.getDatabaseStatus()}") }
                    }

                    Spacer(Modifier.height(15.dp))

                    if (!event.getHalfFareName().isNullOrEmpty()) {
                        BonusDetailRow(
                            stringResource(R.string.kickback_details_train_card_holder_title),
                            event.getHalfFareName() ?: "",
                            false
                        )

                        Spacer(Modifier.height(15.dp))

                    }

                    if (!event.getHalfFareContact().isNullOrEmpty()) {
                        BonusDetailRow(stringResource(id = R.string.kickback_details_contact_number_title), event.getHalfFareContact() ?: "", false)

                        Spacer(Modifier.height(15.dp))

                    }

                    if (!event.getHalfFareEmail().isNullOrEmpty()) {
                        BonusDetailRow(stringResource(id = R.string.kickback_details_email_title), event.getHalfFareEmail() ?: "", false)

                        Spacer(Modifier.height(15.dp))

                    }

                    if (!event.getBeneficiaryIban().isNullOrEmpty() && !event.getHalfFareAddressLine1().isNullOrEmpty() &&
                        !event.getHalfFareAddressLine2().isNullOrEmpty()
                    ) {
                        BonusDetailRow(
                            stringResource(id = R.string.kickback_details_bill_to_address_title),
                            "${event.getHalfFareAddressLine1()}\n" +
                                    "${event.getHalfFareAddressLine2()}\n" +
                                    event.getIbanDescription() + "\n" +
                                    event.getBeneficiaryIban(),
                            false
                        )
                    }
                }
            }
        }
    }
}
