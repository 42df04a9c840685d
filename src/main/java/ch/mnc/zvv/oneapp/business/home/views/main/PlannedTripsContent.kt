/*
 * Builds the planned trips card for the home screen. The public entry point wraps the private
 * ColumnScope body in a Column. That body stacks a header whose button calls onAddClick, then a
 * separator, then either an empty-state text or one TripCard per saved trip. Each trip is paired
 * with the first ticket whose fromTripCtxRecon equals the trip's ctxRecon.
 */
package ch.mnc.zvv.oneapp.business.home.views.main

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.Ticket

import components.showPaddedSeparator
import io.sentry.config.PainterHeader
import theme.LayoutDimens

/**
 * Content of the planned trips card: a header, a separator and the saved trips with their tickets.
 */
@Composable
private fun ColumnScope.PlannedTripsContent(
    onAddClick: () -> Unit,
    trips: List<SavedTrip>,
    tickets: List<Ticket>,
) {
    // The close button is hidden, so the header's only action is the add click passed in by the
    // caller.
    PainterHeader(
        modifier = Modifier
            .padding(
                start = LayoutDimens.contentPadding,
                end = LayoutDimens.contentPadding,
                top = LayoutDimens.contentPadding
            ),
        icon = painterResource(id = R.drawable.ic_pin_zvv),
        text = stringResource(R.string.home_tab_planned_trips),
        contentDescription = stringResource(R.string.home_planned_trips_add_accessibility),
        showCloseButton = false,
        onClick = onAddClick,
    )

    showPaddedSeparator(
        horizontal = LayoutDimens.innerSpacing
    )

    // Top padding is left out here because the header above already carries it.
    Column(
        modifier = Modifier
            .padding(
                start = LayoutDimens.contentPadding,
                end = LayoutDimens.contentPadding,
                bottom = LayoutDimens.contentPadding
            ),
    ) {
        if (trips.isEmpty()) {
            Text(
                text = stringResource(R.string.home_planned_trips_empty),
                color = colorResource(R.color.darkGray),
                style = MaterialTheme.typography.bodyMedium,
            )
        } else {
            // A separator goes before every trip except the first, so three trips get two
            // separators.
            trips.forEachIndexed { index, trip ->
                if (index > 0) {
                    showPaddedSeparator(horizontal = LayoutDimens.listSpacing)
                }
                // With no matching ticket the card gets null and shows no QR code icon; if several
                // tickets share the key, only the first in the list is used.
                TripCard(
                    trip = trip,
                    ticket = tickets.firstOrNull { ticket ->
                        ticket.fromTripCtxRecon == trip.trip.ctxRecon
                    }
                )
            }
        }
    }
}

/** The planned trips card as the home screen calls it: the saved trips and the tickets that go with them. */
@Composable
internal fun PlannedTripsContent(onAddClick: () -> Unit, savedV2Trips: List<SavedTrip>, validationResults: List<Ticket>) =
    Column { PlannedTripsContent(onAddClick, trips = savedV2Trips, tickets = validationResults) }
