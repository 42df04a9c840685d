/*
 * Draws one saved trip as a clickable row. The left column shows origin, destination and departure
 * time. The right column may show a QR code icon for the matching ticket and, when the trip starts
 * with a walking leg, the formatted departure time. Tapping the row opens the map view with the
 * trip's route, while tapping the QR icon opens the ticket view. The context is read once during
 * composition and used by both click handlers.
 */
package ch.mnc.zvv.oneapp.business.home.views.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import ch.mnc.zvv.oneapp.extensions.dateFormatter
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.Ticket

import theme.LayoutArrangements
import theme.LayoutDimens

@Composable
fun TripCard(
    trip: SavedTrip,
    ticket: Ticket?,
) {
    // Click lambdas are not composable and cannot read LocalContext, so the context is captured
    // here for them.
    val context = LocalContext.current

    // The minimum intrinsic height lets the right column's fillMaxHeight match the text column.
    // Merged semantics make the whole row read as one button that opens the trip's detail.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .semantics(mergeDescendants = true) {}
            .clickable(role = Role.Button) {
                // The route data is built only when the row is tapped, not on each recomposition.
                val action = TripRouteData(
                    trip = trip,
                )
                UiEntryPointsCommon.openMapViewAction(
                    context = context,
                    requestedData = action,
                )
            },
        horizontalArrangement = LayoutArrangements.contentSpacing,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val tripInfo = trip.trip
        // Weight 1 gives this column all the width the right column does not need, so long station
        // names wrap here instead of pushing the icons out.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = LayoutArrangements.contentSpacing,
        ) {
            Text(
                text = "${tripInfo.headerTripOrigin} ➔ ${tripInfo.headerTripDestination}",
                style = MaterialTheme.typography.labelMedium,
            )
            // A missing origin time shows as an empty line rather than hiding the text.
            Text(
                text = tripInfo.headerTripOriginTime ?: "",
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        // Filling the row's intrinsic height lets the spacer below push the walking time to the
        // bottom while the QR icon stays at the top; the width shrinks to the widest child.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .width(IntrinsicSize.Min),
            verticalArrangement = Arrangement.Center,
        ) {
            if (ticket != null) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = LayoutDimens.innerSpacing),
                    horizontalAlignment = Alignment.End
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_qrcode),
                        contentDescription = stringResource(R.string.ticket_qrcode_icon_accessibility),
                        modifier = Modifier
                            .size(28.dp)
                            .clickable(role = Role.Button) {
                                // The icon has its own clickable, so a tap on it opens the ticket
                                // instead of the map view.
                                UiEntryPointsCommon.openTicketView(context, tripKey = TripKey(ticket))
                            },
                        colorFilter = ColorFilter.tint(colorResource(R.color.links)),
                    )
                }
            }
            if (trip.trip.departureWalkingLeg != null) {
                // Without a ticket the spacer still pushes the time to the bottom of the column.
                Spacer(modifier = Modifier.weight(1f))
                // The time is formatted as hours and minutes, so a departure at 7:05 gives
                // "07:05"; if rtOrDateTime is null, no walking row is drawn at all.
                val departureTimeString = trip.trip.origin.rtOrDateTime
                    ?.let { dateFormatter("HH:mm").format(it) }

                departureTimeString
                    ?.let {
                        Row(
                            verticalAlignment = Alignment.Bottom,
                        ) {
                            Image(
                                painter = painterResource(R.drawable.ic_timetable_walk),
                                contentDescription = null,
                                modifier = Modifier.size(18.dp),
                                colorFilter = ColorFilter.tint(colorResource(R.color.textColor)),
                            )
                            val departureDescription = stringResource(
                                R.string.timetable_walk_departure_accessibility,
                                departureTimeString,
                            )
                            Text(
                                text = departureTimeString,
                                modifier = Modifier
                                    .semantics {
                                        // The spoken description replaces the bare time, which
                                        // screen readers would otherwise read without context.
                                        contentDescription = departureDescription
                                    },
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                    }
            }
        }
    }
}
