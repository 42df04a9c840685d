/*
 * Holds reusable Compose lambdas: two button labels drawn as medium label text in the theme's
 * onPrimary colour, and a selector that turns a Country into its localized label.
 */
package ch.mnc.zvv.oneapp.business.multicards

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.integration.R

object ButtonLabelComposable {
    val CONTINUE_BUTTON: @Composable RowScope.() -> Unit = {
        val text = stringResource(R.string.continue_button)
        val textStyle = MaterialTheme.typography.labelMedium
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onPrimary,
            style = textStyle,
        )
    }

    val REFUND_BUTTON: @Composable RowScope.() -> Unit = {
        val text = stringResource(R.string.multicard_manual_refund_request_button)
        val textStyle = MaterialTheme.typography.labelMedium
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onPrimary,
            style = textStyle,
        )
    }

    val TEXT_SELECTOR: @Composable (Country) -> String = {
        stringResource(it.labelResId)
    }
}
