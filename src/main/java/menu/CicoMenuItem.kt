/*
 * Builds a full-width row from the caller's modifier, with an icon and the label resolved from
 * textRes centred vertically.
 */
package menu

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** A menu line of the check-in card: an icon and a label, dimmed when [disabled]. */
@Composable
fun CicoMenuItem(modifier: Modifier, iconRes: Int, textRes: Int, disabled: Boolean) {
    // alpha comes last in the chain, so it dims the whole row; the dimming is only visual, and any
    // click handler in the caller's modifier still works when disabled.
    Row(
        modifier = modifier.fillMaxWidth().padding(16.dp).alpha(if (disabled) 0.4f else 1f),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description, so screen readers rely on the label.
        Icon(painter = painterResource(iconRes), contentDescription = null)
        Spacer(modifier = Modifier.width(16.dp))
        Text(text = stringResource(textRes), style = MaterialTheme.typography.bodyLarge)
    }
}
