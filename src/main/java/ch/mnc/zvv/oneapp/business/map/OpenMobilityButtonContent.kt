package ch.mnc.zvv.oneapp.business.map

import androidx.compose.foundation.layout.RowScope as c0_2
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.integration.R

/**
 * Button content with the button title
 */
internal val OpenMobilityButtonContent: @Composable c0_2.() -> Unit = {
    Text(
        text = stringResource(id = R.string.car_sharing_open_mobility_button),
        color = MaterialTheme.colorScheme.onPrimary,
    )
}
