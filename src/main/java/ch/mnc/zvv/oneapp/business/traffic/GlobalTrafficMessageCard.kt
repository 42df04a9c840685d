/*
 * Defines a composable card body that shows the global traffic message label beside a warning
 * icon, in one padded row whose items are centred vertically.
 */
package ch.mnc.zvv.oneapp.business.traffic

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.integration.R
import theme.defaultArrangement
import theme.defaultPadding

/**
 * A lambda with a ColumnScope receiver, so it can be passed where a content slot is expected and
 * run inside a caller's Column.
 */
val GlobalTrafficMessageCard: @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier.padding(defaultPadding),
        horizontalArrangement = defaultArrangement,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the label all the width the icon leaves, so a long label wraps instead
        // of pushing the icon out of the row.
        Text(
            text = stringResource(R.string.global_traffic_message_label),
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.textColorOnPrimary),
            style = MaterialTheme.typography.titleMedium,
        )
        // The icon is decorative: a null contentDescription keeps it out of accessibility
        // announcements, because the text carries the meaning.
        Image(
            painter = painterResource(R.drawable.exclamation_mark_outlined),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
    }
}
