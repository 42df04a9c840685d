/*
 * Holds two composable card bodies for column layouts: the settings card passes fixed title and
 * subtitle resources to singleTitle, and the smart stop info card shows a heading above a body
 * text.
 */
package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import ch.mnc.zvv.oneapp.integration.R

object CicoCardSection {
    val settingsCard: @Composable ColumnScope.() -> Unit = {
        singleTitle(
            titleResId = R.string.cico_settings_title,
            subtitleResId = R.string.cico_settings_subtitle,
        )
    }

    /**
     * The title carries heading semantics so screen readers can jump to it; the second text is
     * plain body content.
     */
    val smartStopInfoCard: @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(R.string.cico_smart_stop_info_title),
            modifier = Modifier.semantics { heading() },
            style = MaterialTheme.typography.labelMedium,
        )
        Text(
            text = stringResource(R.string.cico_smart_stop_activation_content),
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
