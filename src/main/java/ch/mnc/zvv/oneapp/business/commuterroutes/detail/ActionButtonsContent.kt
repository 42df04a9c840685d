/*
 * Draws a full-width column of three clickable text rows (edit, delete and the notification
 * toggle) separated by spacer lines. Each row only forwards its click to the matching caller
 * callback, so all state, including notificationEnabled, lives outside this function.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import ch.mnc.zvv.oneapp.integration.R
import theme.DefaultArrangement
import theme.Padding
import theme.Spacing
import widgets.SpacerLine

/**
 * Holds no state of its own: it recomposes with a new toggle label whenever the caller passes a
 * different notificationEnabled, and never changes that value itself.
 */
@Composable
fun ActionButtonsContent(
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onToggleNotification: () -> Unit,
    notificationEnabled: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                MaterialTheme.colorScheme.surface
            ),
        verticalArrangement = DefaultArrangement
    ) {
        // Padding comes before clickable, so the padded margin lies outside the click target.
        // Role.Button tells accessibility services that the text acts as a button.
        Text(
            text = stringResource(R.string.home_commuter_route_edit),
            modifier = Modifier
                .padding(Padding)
                .fillMaxWidth()
                .clickable(role = Role.Button, onClick = onEdit),
            style = MaterialTheme.typography.bodyMedium
        )
        SpacerLine(height = Spacing)
        Text(
            text = stringResource(R.string.home_commuter_route_delete),
            modifier = Modifier
                .padding(Padding)
                .fillMaxWidth()
                .clickable(role = Role.Button, onClick = onDelete),
            style = MaterialTheme.typography.bodyMedium
        )
        SpacerLine(height = Spacing)
        // The label switches on notificationEnabled, but the same onToggleNotification callback
        // runs in both cases.
        Text(
            text = stringResource(
                if (notificationEnabled) R.string.home_commuter_route_enable_notification
                else R.string.home_commuter_route_pause_notification
            ),
            modifier = Modifier
                .padding(Padding)
                .fillMaxWidth()
                .clickable(role = Role.Button, onClick = onToggleNotification),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
