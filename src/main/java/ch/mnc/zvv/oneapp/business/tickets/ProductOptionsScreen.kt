package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import ch.mnc.zvv.oneapp.integration.R
import util.findActivity

/**
 * The offer's description lines under the class and period choice, then the travellers with the price of each and
 * the button that edits them (the travellers sheet), the validity and the total price. The view model fills the
 * rows before it sets the total, so reading the total brings the rows along.
 */
@Composable
fun ProductOptionsScreen(viewModel: TicketOptionsViewModel, openMessageListener: (Any?, Any?) -> Unit) {
    val total = viewModel.buyButtonText.observeAsState().value
    val validity = viewModel.validityText.observeAsState().value
    val activity = findActivity(LocalContext.current) as? TicketOptionsActivity
    Column {
        viewModel.descriptionLines.forEach { line -> Text(line.descriptionLine.text) }
        Text(stringResource(R.string.abo_purchase_order_summary_traveller_title), fontWeight = FontWeight.Bold)
        viewModel.travellerItems.forEach { item ->
            Row(Modifier.fillMaxWidth()) {
                Text(item.title, Modifier.weight(1f))
                item.subtitle?.let { Text(stringResource(R.string.price_with_currency, it)) }
            }
        }
        if (activity != null) TextButton(onClick = { TicketOptionsClickListener(activity, 4).onClick(null) }) {
            Text(stringResource(R.string.tickets_order_option_edit_traveller_selection_accessibility))
        }
        // The validity opens the choice of the start (kind 3), as the travellers' button opens their sheet.
        validity?.let { if (activity != null) TextButton(onClick = { TicketOptionsClickListener(activity, 3).onClick(null) }) { Text(it) } else Text(it) }
        total?.let { Text(it, fontWeight = FontWeight.Bold) }
    }
}
