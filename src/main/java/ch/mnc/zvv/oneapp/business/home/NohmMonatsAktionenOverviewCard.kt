package ch.mnc.zvv.oneapp.business.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.integration.R

/** The space below the last card of the passes drawer. */
val Spacer6: Dp = 24.dp

/** The card of the month's offers at the top of the passes drawer (HomeFragment). */
@Composable
fun NohmMonatsAktionenOverviewCard(modifier: Modifier = Modifier) {
    Card(modifier.fillMaxWidth()) {
        Text(
            stringResource(R.string.nohm_monatsaktionen_title),
            Modifier.padding(16.dp),
            style = MaterialTheme.typography.titleMedium,
        )
    }
}
