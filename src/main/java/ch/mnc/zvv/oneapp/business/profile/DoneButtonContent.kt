/*
 * Row content for a Material3 button: shows the localized done label in the theme's onPrimary
 * color, so it reads on a primary-colored background.
 */
package ch.mnc.zvv.oneapp.business.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.integration.R

val DoneButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.done_button),
        color = MaterialTheme.colorScheme.onPrimary
    )
}
