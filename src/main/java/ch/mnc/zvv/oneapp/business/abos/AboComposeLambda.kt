/*
 * Builds the item lambda for a lazy list that draws the home entry at a given index as a padded
 * card. Both card callbacks wrap the same onEvent with the item and a different integer, 0 or 1,
 * through HomeEventDispatch.
 */
package ch.mnc.zvv.oneapp.business.abos

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cards.HomeItemCard
import ch.mnc.zvv.oneapp.business.home.HomeEventDispatch
import ch.mnc.zvv.oneapp.business.home.HomeItem
import androidx.compose.material3.HorizontalDivider as ListSeparator
import theme.LayoutDimens

/** Renders one home entry, separated from the previous one. */
fun homeItemsContent(
    items: ArrayList<HomeItem>,
    onEvent: Function2<*, *, *>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    if (index > 0) {
        // Skipping index 0 leaves no divider above the top card; an index outside items makes
        // items[index] throw.
        ListSeparator()
    }
    val modifier = Modifier.padding(LayoutDimens.defaultPadding)
    HomeItemCard(item, HomeEventDispatch(onEvent, item, 0), HomeEventDispatch(onEvent, item, 1), modifier)
}
