package ch.mnc.zvv.oneapp.business.multicards

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.integration.R

/** The content of the manual refund form's submit card: the register action's label. */
object AccountStatusResult {
    @JvmField
    val contentLambda: @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(R.string.multicard_manual_refund_action_register),
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
