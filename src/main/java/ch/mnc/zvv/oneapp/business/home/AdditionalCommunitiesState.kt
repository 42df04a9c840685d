package ch.mnc.zvv.oneapp.business.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.integration.R

/** The clickable card's content of SwissPassCardContent's card without a SwissPass, built once: the link's label. */
object AdditionalCommunitiesState {
    @JvmField
    val cardContent: @Composable ColumnScope.() -> Unit = {
        Text(stringResource(R.string.link_swisspass), style = MaterialTheme.typography.labelMedium)
    }
}
