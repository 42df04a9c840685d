/*
 * Compose list of past purchases, newest first, with separators between rows. Each row ties its
 * favorite, delete and open actions to its own purchase.
 */
package ch.mnc.zvv.oneapp.business.shop

import androidx.appcompat.app.AppCompatActivity as p_2
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import ch.mnc.zvv.oneapp.models.ShopLastPurchases
import components.showPaddedSeparator
import shopviews.ShopPurchases

@Composable
fun PurchaseListContent(
    purchases: List<ShopLastPurchases>,
    onFavorite: (ShopLastPurchases) -> Unit,
    activity: p_2,
    onDelete: (ShopLastPurchases) -> Unit,
) {
    // Sorts a copy of the list with the newest timestamp first. The separator goes above every row
    // except the first, so three items get two separators.
    purchases.sortedByDescending { it.timestamp }.forEachIndexed { index, item ->
        if (index > 0) {
            showPaddedSeparator()
        }

        // Keying by timestamp keeps each row's composition state with its purchase when the order
        // changes.
        key(item.timestamp) {
            val onClickedFavoriteAction = { onFavorite(item) }
            // Delete is passed to activity.confirmPurchaseDeletion along with onDelete, and
            // onDelete is not called directly.
            val onClickedDeleteAction = { activity.confirmPurchaseDeletion(item, onDelete) }
            val onClickAction = { activity.openPurchase(item) }

            ShopPurchases(
                lastPurchases = item,
                favoriteAction = onClickedFavoriteAction,
                deleteAction = onClickedDeleteAction,
                modifier = Modifier.clickable(onClick = onClickAction)
            )
        }
    }
}
