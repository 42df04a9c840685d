package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The offer's description lines under the class and period choice. */
@Composable
fun ProductOptionsScreen(viewModel: TicketsViewModel2, openMessageListener: (Any?, Any?) -> Unit) {
    Column {
        viewModel.descriptionLines.forEach { line -> Text(line.descriptionLine.text) }
    }
}
