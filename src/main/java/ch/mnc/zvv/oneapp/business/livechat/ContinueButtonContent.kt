/*
 * Composable content for a Material3 Button row: the localized continue label in the onPrimary
 * color and labelMedium style, so callers can pass it as the button's content lambda.
 */
package ch.mnc.zvv.oneapp.business.livechat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.integration.R

val ContinueButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.continue_button),
        color = MaterialTheme.colorScheme.onPrimary, // default material Button color
        style = MaterialTheme.typography.labelMedium
    )
}
