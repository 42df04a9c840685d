/*
 * Supplies the renew button's label as a RowScope composable lambda for a button content slot. The
 * label shows the renew string in the theme's onPrimary color and labelMedium typography.
 */
package ch.mnc.zvv.oneapp.business.abos

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.integration.R

internal val RenewButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.abos_screen_renew),
        color = MaterialTheme.colorScheme.onPrimary,
        style = MaterialTheme.typography.labelMedium
    )
}
