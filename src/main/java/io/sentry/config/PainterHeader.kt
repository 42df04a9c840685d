/*
 * Lays out a card's header row: a fixed-size icon, then a title that takes the width left over,
 * then an optional close button whose own click handler takes taps on it, so they reach onClose
 * and not the row's onClick.
 */
package io.sentry.config

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/**
 * A card's header: its icon and title in a row that runs onClick when tapped, and a close button
 * when showCloseButton is set.
 */
@Composable
fun PainterHeader(
    modifier: Modifier = Modifier,
    icon: Painter,
    text: String,
    contentDescription: String?,
    showCloseButton: Boolean,
    onClick: () -> Unit,
    onClose: () -> Unit = {},
) {
    // The caller's modifier is applied first, so any padding or size it sets wraps the full-width
    // tappable area.
    Row(modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        // The fixed 24 dp keeps the title's start in the same place whatever size the painter has.
        Icon(icon, contentDescription, Modifier.size(24.dp))
        // With weight(1f) the title wraps within the space left over, so a long title can't push
        // the close button off the row.
        Text(text, Modifier.weight(1f).padding(start = 8.dp), style = MaterialTheme.typography.titleSmall)
        if (showCloseButton) {
            IconButton(onClick = onClose) {
                // The close icon has no content description.
                Icon(Icons.Filled.Close, null)
            }
        }
    }
}
