/*
 * Draws one row of icon-and-count pairs, one pair each for dogs and bikes, and leaves out a kind
 * whose count is zero. Each count text is clickable and passes isDog to the shared open lambda:
 * true for dogs, false for bikes. The lambda picks the first entry of nonHumanViewModels whose
 * traveller matches that kind and dispatches it with the composition's context.
 */
package ch.mnc.zvv.oneapp.business.shop

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.business.home.views.timetable.DispatchingAction
import ch.mnc.zvv.oneapp.business.tickets.TravellerTicketChoice
import ch.mnc.zvv.oneapp.integration.R
import theme.LayoutDimens

/**
 * The dogs and bikes that travel with a traveller's choice: an icon and a count for each kind that
 * is selected. A tap on a kind opens the tickets' choice of its first traveller (DispatchingAction kind 10).
 */
@Composable
fun NonHumanImage(choice: TravellerTicketChoice) {
    val context = LocalContext.current
    // If nonHumanViewModels holds no value or no entry of that kind, the tap does nothing. The
    // trailing Unit makes the lambda return Unit whatever let gives.
    val open = { isDog: Boolean ->
        choice.nonHumanViewModels.value?.firstOrNull { it.traveller.isDog == isDog }?.let { DispatchingAction(10, context, it).invoke() }
        Unit
    }
    // The icons have no content description, so the count text is the only label read out.
    Row(horizontalArrangement = Arrangement.spacedBy(LayoutDimens.padding), verticalAlignment = Alignment.CenterVertically) {
        // For example, dogCount 0 and bikeCount 2 show only the bike icon with its count.
        if (choice.dogCount > 0) {
            Image(painterResource(R.drawable.ic_icon_traveler_type_dog), contentDescription = null)
            Text(stringResource(R.string.ticket_dogs_count, choice.dogCount), Modifier.clickable { open(true) }, style = MaterialTheme.typography.bodyMedium)
        }
        if (choice.bikeCount > 0) {
            Image(painterResource(R.drawable.ic_icon_traveler_type_bike), contentDescription = null)
            Text(stringResource(R.string.ticket_bikes_count, choice.bikeCount), Modifier.clickable { open(false) }, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
