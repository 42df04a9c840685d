/*
 * Supplies the pay button label as a composable lambda with a RowScope receiver, ready for a
 * button content slot, drawn in onPrimary colour with labelMedium style.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.integration.R

internal val PayButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.halbtax_plus_payment_pay_button),
        color = MaterialTheme.colorScheme.onPrimary,
        style = MaterialTheme.typography.labelMedium,
    )
}
