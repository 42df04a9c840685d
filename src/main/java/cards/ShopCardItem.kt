/*
 * Draws one row of a shop card: an optional drawable icon followed by a string-resource title. The
 * row fills the width and has 16 dp of spacing and padding.
 */
package cards

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * One row of a shop card: an optional icon and the [title]. [modifier] carries the row's click.
 */
@Composable
fun showCardItem(@StringRes title: Int, modifier: Modifier = Modifier, @DrawableRes iconRes: Int? = null) {
    // The caller's modifier is applied before the padding, so a click set on it covers the whole
    // row, padding included.
    Row(
        modifier = modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Without iconRes the row holds only the title, which then starts at the padding edge.
        if (iconRes != null) {
            // The icon has no content description, so accessibility services announce only the
            // title.
            Image(painterResource(iconRes), contentDescription = null)
        }
        Text(stringResource(title), style = MaterialTheme.typography.bodyLarge)
    }
}
