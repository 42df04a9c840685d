package ch.mnc.zvv.oneapp.business.shop

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.business.tickets.TravellerTicketViewModel2
import ch.mnc.zvv.oneapp.integration.R
import theme.LayoutDimens

/**
 * The dogs and bikes that travel with a traveller's choice: an icon and a count for each kind that
 * is selected.
 */
@Composable
fun NonHumanImage(choice: TravellerTicketViewModel2) {
    Row(horizontalArrangement = Arrangement.spacedBy(LayoutDimens.padding), verticalAlignment = Alignment.CenterVertically) {
        if (choice.dogCount > 0) {
            Image(painterResource(R.drawable.ic_icon_traveler_type_dog), contentDescription = null)
            Text(stringResource(R.string.ticket_dogs_count, choice.dogCount), style = MaterialTheme.typography.bodyMedium)
        }
        if (choice.bikeCount > 0) {
            Image(painterResource(R.drawable.ic_icon_traveler_type_bike), contentDescription = null)
            Text(stringResource(R.string.ticket_bikes_count, choice.bikeCount), style = MaterialTheme.typography.bodyMedium)
        }
    }
}
