package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics

/**
 * A card's title, marked as a heading for screen readers, with its line of explanation below.
 */
@Composable
fun singleTitle(titleResId: Int, subtitleResId: Int) {
    Text(
        text = stringResource(titleResId),
        modifier = Modifier.semantics { heading() },
        style = MaterialTheme.typography.titleSmall,
    )
    Text(
        text = stringResource(subtitleResId),
        style = MaterialTheme.typography.bodyMedium,
    )
}
