// In the shopviews package that the purchase list imports.
package shopviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.ShopLastPurchases
import theme.LayoutDimens

/**
 * One recent purchase: its description lines, a star that toggles the favourite and a delete
 * button.
 */
@Composable
fun ShopPurchases(lastPurchases: ShopLastPurchases, favoriteAction: () -> Unit, deleteAction: () -> Unit, modifier: Modifier = Modifier) {
    // The row takes the caller's modifier first, then full width and padding, so the caller's
    // modifiers apply outside that padding.
    Row(
        modifier.fillMaxWidth().padding(horizontal = LayoutDimens.contentPadding, vertical = LayoutDimens.padding),
        horizontalArrangement = Arrangement.spacedBy(LayoutDimens.padding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The text column takes all width the two buttons leave, so long lines wrap instead of
        // pushing the buttons off screen.
        Column(Modifier.weight(1f)) {
            // Each description line is its own Text, in the list's order.
            lastPurchases.descriptionLines.forEach { Text(it.text, style = MaterialTheme.typography.bodyMedium) }
        }
        // The star only reports the tap; the favourite state shows the change once the caller
        // passes updated purchases.
        IconButton(onClick = favoriteAction) {
            // The filled star means the purchase is a favourite already.
            val star = if (lastPurchases.isFavorite) R.drawable.ic_star_selected else R.drawable.ic_star
            // The spoken label names the action a tap would take, removing or adding the
            // favourite.
            val description = if (lastPurchases.isFavorite) R.string.search_stop_remove_favorite_button_accessibility else R.string.search_stop_add_favorite_button_accessibility
            Image(painterResource(star), contentDescription = stringResource(description))
        }
        // Deleting is left entirely to deleteAction.
        IconButton(onClick = deleteAction) {
            Icon(Icons.Outlined.Delete, contentDescription = stringResource(R.string.delete_button))
        }
    }
}
