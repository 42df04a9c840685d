/*
 * Label of the sign button: the sign string in the theme's onPrimary colour and labelMedium style.
 * ListenerLambda passes it as FilledButton content.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.integration.R

val SignButtonContent: @Composable ColumnScope.() -> Unit = {
    Text(
        stringResource(R.string.halbtax_plus_contract_sign_button),
        color = MaterialTheme.colorScheme.onPrimary,
        style = MaterialTheme.typography.labelMedium
    )
}
