/*
 * Composable lambda that shows a boat cruise item's category as its localized title text, in the
 * theme's medium body style.
 */
package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.models.BoatCruise

val CategoryItemContent: @Composable (BoatCruise.Item) -> Unit = {
    Text(stringResource(it.category.titleRes), style = MaterialTheme.typography.bodyMedium)
}
