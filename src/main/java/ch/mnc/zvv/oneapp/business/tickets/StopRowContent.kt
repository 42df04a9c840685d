/*
 * Returns a composable lambda tied to one TicketValidityViewModel. Callers pass a stop index, and
 * the lambda reads that stop's name from the cruise item each time it composes, so the row follows
 * the view model's current stops.
 */
package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import ch.mnc.zvv.oneapp.integration.R
import design.LayoutArrangements

// Row for the cruise stop at the given index: stop icon followed by the stop name.
fun StopRowContent(viewModel: TicketValidityViewModel): @Composable (Int) -> Unit = { index ->
    Row(
        horizontalArrangement = LayoutArrangements.rowArrangement,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With no content description, accessibility services skip the icon, and the name text
        // carries the meaning.
        Image(painter = painterResource(R.drawable.ic_stop_type_stop), contentDescription = null)
        // Null stops become an empty list, so the index must be below the stop count or the lookup
        // throws.
        Text(
            text = viewModel.cruiseItem.stops.orEmpty()[index].name,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
