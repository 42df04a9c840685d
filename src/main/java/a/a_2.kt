/*
 * Builds two stateless Compose rows: j shows a count between minus and plus buttons that call the
 * caller's lambdas, and h shows a text with an optional leading icon. The caller owns the count
 * and updates it in those callbacks.
 */
package a

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** The app's members of this R8 class. */
object a_2 {

    /** A stepper row: the minus button, the count and the plus button, spacing dp apart. */
    @Composable
    @JvmStatic
    fun j(
        modifier: Modifier?,
        countText: String,
        onDecrement: () -> Unit,
        onIncrement: () -> Unit,
        spacing: Float,
        textColorRes: Int,
    ) {
        // A null modifier falls back to the empty Modifier. Spacing is read as dp, so 8f puts 8 dp
        // between each pair of the three children.
        Row(
            modifier ?: Modifier,
            horizontalArrangement = Arrangement.spacedBy(spacing.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The color is resolved once and shared by both button labels and the count.
            val color = colorResource(textColorRes)
            IconButton(onClick = onDecrement) { Text("\u2212", color = color, style = MaterialTheme.typography.titleMedium) }
            Text(countText, color = color, style = MaterialTheme.typography.bodyLarge)
            IconButton(onClick = onIncrement) { Text("+", color = color, style = MaterialTheme.typography.titleMedium) }
        }
    }

    /** A notice row: the icon (shown when [showIcon]) before the text, in the given modifier. */
    @Composable
    @JvmStatic
    fun h(text: String, showIcon: Boolean, modifier: Modifier, iconRes: Int) {
        // Padding comes after the caller's modifier, so it sits inside any size or background that
        // modifier sets.
        Row(modifier.padding(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            if (showIcon) {
                // Unspecified tint keeps the drawable's own colors.
                Icon(painterResource(iconRes), contentDescription = null, tint = Color.Unspecified)
            }
            Text(text, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
