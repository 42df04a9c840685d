/*
 * Renders a mobility station's detail card in Compose: a heading row with the station name and a
 * logo, an optional address, then either a no-vehicle message or one row per vehicle followed by
 * an action button. Each vehicle row shows a type icon, the name, an electric marker when the type
 * reports one, availability text and a count. The composable keeps no state of its own, and the
 * button's only effect is to call the caller's onAction.
 */
package ch.mnc.zvv.oneapp.business.map

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import theme.LayoutArrangements
import theme.LayoutDimens
import components.showPaddedSeparator
import buttons.AppButton
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.MobilityStation

@Composable
fun VehicleInfoComposable(station: MobilityStation, onAction: () -> Unit) {
    Column(
        modifier = Modifier.padding(LayoutDimens.padding2),
        verticalArrangement = LayoutArrangements.vertical
    ) {
        Row(
            horizontalArrangement = LayoutArrangements.spaced,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f lets the name take the remaining width so the logo stays at the row's end,
            // and the heading semantics let screen readers treat the name as the card title.
            Text(
                text = station.name,
                modifier = Modifier.weight(1f).semantics { heading() },
                style = MaterialTheme.typography.titleMedium
            )
            // The logo is decorative, so its null content description keeps it out of
            // accessibility output.
            Image(
                painter = painterResource(R.drawable.ic_mobility_logo),
                contentDescription = null,
                modifier = Modifier.size(90.dp)
            )
        }
        val address = station.address
        // A station without an address shows no line here, so the vehicle section moves up.
        if (address != null) {
            Text(
                text = address,
                color = colorResource(R.color.darkGrayText),
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // When the list is empty, only this message is shown and the action button below is not
        // rendered at all.
        if (station.vehicles.isEmpty()) {
            Text(
                text = stringResource(R.string.car_sharing_no_vehicle),
                color = colorResource(R.color.darkGrayText),
                style = MaterialTheme.typography.bodyMedium
            )
        } else {
            for (vehicle in station.vehicles) {
                Column(verticalArrangement = LayoutArrangements.vertical) {
                    // The separator comes before each vehicle, including the first, which divides
                    // the header from the list.
                    showPaddedSeparator()
                    Row(
                        horizontalArrangement = LayoutArrangements.vertical,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The weighted column takes the free space so the count text stays pinned
                        // to the right edge.
                        Column(modifier = Modifier.weight(1f)) {
                            Row(
                                horizontalArrangement = LayoutArrangements.iconSpacing,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(vehicle.type.getIcon()),
                                    contentDescription = null,
                                    colorFilter = ColorFilter.tint(colorResource(R.color.textColor))
                                )
                                Text(
                                    text = vehicle.name,
                                    style = MaterialTheme.typography.labelMedium
                                )
                                // This icon has a content description, unlike the type icon, so
                                // screen readers announce electric vehicles.
                                if (vehicle.type.isElectro()) {
                                    Image(
                                        painter = painterResource(R.drawable.ic_mobility_electro),
                                        contentDescription = stringResource(R.string.car_sharing_electro_accessibility),
                                        modifier = Modifier.size(15.dp),
                                        colorFilter = ColorFilter.tint(colorResource(R.color.textColor))
                                    )
                                }
                            }
                            // A vehicle with an availability time is currently taken
                            val availableFrom = vehicle.availableFrom
                            // For example, a non-null availableFrom is formatted into the
                            // unavailable string, while null falls back to the plain available
                            // string.
                            val availability = availableFrom?.let {
                                stringResource(R.string.car_sharing_vehicle_unavailable, it)
                            } ?: stringResource(R.string.car_sharing_vehicle_available)
                            // This checks the same field as the availability text, so taken
                            // vehicles use the normal text colour and available ones use
                            // validityCurrent.
                            Text(
                                text = availability,
                                color = colorResource(
                                    if (vehicle.availableFrom != null) R.color.textColor else R.color.validityCurrent
                                ),
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                        // The count is shown as a bare number with no unit or label.
                        Text(
                            text = vehicle.count.toString(),
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            }
            // The button sits after the whole vehicle list, so it appears once per station and
            // never per vehicle.
            AppButton(
                onClick = onAction,
                modifier = Modifier.padding(top = LayoutDimens.padding2),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFE1001A))
            ) {
                Text(text = stringResource(R.string.car_sharing_open_app))
            }
        }
    }
}
