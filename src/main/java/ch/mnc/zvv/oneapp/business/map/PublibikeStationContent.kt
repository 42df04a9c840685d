/*
 * Renders a bike-sharing station card in Compose: a header with the station name and a logo, the
 * address, then bike and e-bike counts in rows between separators. When the station has a link, a
 * button opens it through an ACTION_VIEW intent started from the passed context. Velospot stations
 * get the Velospot logo, button colour and button label, and every other backend type gets the
 * Publibike ones.
 */
package ch.mnc.zvv.oneapp.business.map

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.PublibikeStation
import common.Separator
import components.ActionButton
import theme.Arrangements
import theme.Dimens

@Composable
fun PublibikeStationContent(
    station: PublibikeStation,
    context: Context
) {
    Column(
        modifier = Modifier.padding(Dimens.contentPadding),
        verticalArrangement = Arrangements.contentSpacing,
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangements.itemSpacing) {
            // weight(1f) gives the name all the width left after the fixed 90 dp logo, so a long
            // name wraps instead of pushing the logo out. The semantics block sets a fixed content
            // description on the title.
            Text(station.name, style = MaterialTheme.typography.titleMedium, modifier = Modifier
                .weight(1f)
                .semantics { contentDescription = "PublibikeName_title_header_1" },)

            // With contentDescription set to null, accessibility services treat the logo as
            // decoration.
            Image(
                painter = painterResource(
                    if (station.backendType == PublibikeStation.BackendType.Velospot)
                        R.drawable.ic_velospot_logo else R.drawable.ic_publibike_logo
                ),
                modifier = Modifier.width(90.dp),
                contentDescription = null
            )
        }

        Text(station.address, style = MaterialTheme.typography.bodyMedium, color = colorResource(R.color.darkGrayText))

        Separator(Modifier.fillMaxWidth())
        // The label takes weight 1, so the count is pushed to the right edge of the row. The
        // e-bike row below uses the same layout.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(stringResource(R.string.bike_sharing_bikes), modifier = Modifier
                .weight(1f),
                style = MaterialTheme.typography.bodyMedium,
            )
            // The count is shown as a bare integer through toString, with no unit and no plural
            // handling, for example "3".
            Text(station.bikes.toString(), style = MaterialTheme.typography.bodyMedium)

        }

        Separator(Modifier.fillMaxWidth())

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(stringResource(R.string.bike_sharing_ebikes), modifier = Modifier
                .weight(1f),
                style = MaterialTheme.typography.bodyMedium
            )
            Text(station.ebikes.toString(), style = MaterialTheme.typography.bodyMedium)
        }

        // No button is drawn when link is null. The link string is parsed into a Uri as it stands,
        // and the click starts the activity on the context passed in.
        station.link?.let { link ->
            ActionButton(
                onClick = {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                },
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (station.backendType == PublibikeStation.BackendType.Velospot)
                        Color(0xFF522142) else Color(0xFFAD1380)
                )
            ) {
                // The label follows the same Velospot-or-other split as the logo and the button
                // colour.
                Text(when (station.backendType) {
                    PublibikeStation.BackendType.Velospot -> stringResource(R.string.bike_sharing_open_publibike_velospot_button)
                    else -> stringResource(R.string.bike_sharing_open_publibike_button)
                })
            }
        }
    }
}
